/*
 * Binds the ui_personal_activity_feedback_set layout, whose root is a LinearLayout. This binding
 * exposes no child fields, only the root. inflate builds the tree, optionally adds it to parent,
 * and passes it to bind, which checks for null and casts.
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

public final class UiPersonalActivityFeedbackSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiPersonalActivityFeedbackSetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityFeedbackSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityFeedbackSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_feedback_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityFeedbackSetBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is bind's only guard. A non-null root that is
    // not a LinearLayout fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UiPersonalActivityFeedbackSetBinding((LinearLayout) rootView);
  }
}
