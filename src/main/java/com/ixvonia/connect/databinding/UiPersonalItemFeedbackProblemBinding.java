/*
 * Binds the ui_personal_item_feedback_problem layout, whose root is itself a TextView with no
 * children. bind only null-checks and casts, so the root and tvProblem always refer to the same
 * view object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class UiPersonalItemFeedbackProblemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvProblem;

  private UiPersonalItemFeedbackProblemBinding(@NonNull TextView rootView,
      @NonNull TextView tvProblem) {
    this.rootView = rootView;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemFeedbackProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemFeedbackProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated TextView itself; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_item_feedback_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemFeedbackProblemBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check is the only null guard before the
    // casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in the layout, so it doubles as tvProblem; a non-TextView root
    // throws ClassCastException.
    TextView tvProblem = (TextView) rootView;

    return new UiPersonalItemFeedbackProblemBinding((TextView) rootView, tvProblem);
  }
}
