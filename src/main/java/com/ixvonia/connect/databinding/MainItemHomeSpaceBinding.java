/*
 * Wraps the main_item_home_space layout, whose root is itself a Space with no children to look up.
 * inflate builds the view, and bind just checks the root and casts it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class MainItemHomeSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private MainItemHomeSpaceBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the Space itself. It is added to parent afterwards only when
    // asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_item_home_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeSpaceBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only failure checked is a null root. It is reported
    // as a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a Space. Any other view class throws ClassCastException.
    return new MainItemHomeSpaceBinding((Space) rootView);
  }
}
