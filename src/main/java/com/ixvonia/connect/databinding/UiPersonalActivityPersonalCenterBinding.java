/*
 * Binds the ui_personal_activity_personal_center layout, which has no child view fields, so the
 * binding carries only its LinearLayout root; inflate produces that root and bind wraps it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

/**
 * View binding for ui_personal_activity_personal_center. Every field is non-null once bind succeeds.
 */
public final class UiPersonalActivityPersonalCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiPersonalActivityPersonalCenterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies LayoutParams here. Attaching happens through
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityPersonalCenterBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, there are only two checks: this null test, which
    // throws NullPointerException with the message rootView, and the LinearLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiPersonalActivityPersonalCenterBinding((LinearLayout) rootView);
  }
}
