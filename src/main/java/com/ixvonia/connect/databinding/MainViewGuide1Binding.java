/*
 * Binds a layout whose only exposed view is its FrameLayout root. No child lookups take place, so
 * bind succeeds for any FrameLayout passed in.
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

public final class MainViewGuide1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MainViewGuide1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only through the addView below; the one-argument overload passes a null
    // parent and attaches nothing.
    View root = inflater.inflate(R.layout.main_view_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGuide1Binding bind(@NonNull View rootView) {
    // A null argument is rejected explicitly, giving a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout makes this cast throw ClassCastException.
    return new MainViewGuide1Binding((FrameLayout) rootView);
  }
}
