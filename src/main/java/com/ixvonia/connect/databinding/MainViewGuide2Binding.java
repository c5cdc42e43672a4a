/*
 * Binds a second layout that exposes nothing but its FrameLayout root. bind performs no child
 * lookups; it needs only a non-null FrameLayout.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class MainViewGuide2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MainViewGuide2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. attachToParent is honoured by the explicit addView, and
    // with the one-argument overload no parent exists to receive the view.
    View root = inflater.inflate(R.layout.main_view_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGuide2Binding bind(@NonNull View rootView) {
    // Even though the parameter is annotated non-null, a null value is caught here and reported
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; other view classes fail this cast with ClassCastException.
    return new MainViewGuide2Binding((FrameLayout) rootView);
  }
}
