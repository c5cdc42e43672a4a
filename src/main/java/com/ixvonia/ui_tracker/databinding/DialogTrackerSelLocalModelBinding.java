/*
 * Holds typed references to the children of dialog_tracker_sel_local_model: two nested
 * ConstraintLayout containers and four text views, alongside the ConstraintLayout root. Both
 * inflate overloads funnel into bind, which resolves each child by id and then either builds the
 * holder or throws an exception naming the first absent view. The fields are final and set once in
 * the private constructor, so they stay tied to the same view instances for the holder's whole
 * lifetime.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class DialogTrackerSelLocalModelBinding implements ViewBinding {
  /**
   * The layout's top element, returned by getRoot; it is the view a dialog or parent should show.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container found by id inside the root; it is a separate view from rootView, even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clHighPrecisionPosition;

  @NonNull
  public final ConstraintLayout clNormalPosition;

  @NonNull
  public final TextView tvHighPrecisionPosition;

  @NonNull
  public final TextView tvNormalPosition;

  @NonNull
  public final TextView tvRemainingToday;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private DialogTrackerSelLocalModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHighPrecisionPosition,
      @NonNull ConstraintLayout clNormalPosition, @NonNull TextView tvHighPrecisionPosition,
      @NonNull TextView tvNormalPosition, @NonNull TextView tvRemainingToday,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHighPrecisionPosition = clHighPrecisionPosition;
    this.clNormalPosition = clNormalPosition;
    this.tvHighPrecisionPosition = tvHighPrecisionPosition;
    this.tvNormalPosition = tvNormalPosition;
    this.tvRemainingToday = tvRemainingToday;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerSelLocalModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerSelLocalModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when a parent is given; the parent only supplies LayoutParams,
    // and adding the view is left to the next step.
    View root = inflater.inflate(R.layout.dialog_tracker_sel_local_model, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerSelLocalModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so after a break it identifies exactly the view
    // that was not found.
    missingId: {
      id = R.id.cl_high_precision_position;
      ConstraintLayout clHighPrecisionPosition = ViewBindings.findChildViewById(rootView, id);
      if (clHighPrecisionPosition == null) {
        break missingId;
      }

      id = R.id.cl_normal_position;
      ConstraintLayout clNormalPosition = ViewBindings.findChildViewById(rootView, id);
      if (clNormalPosition == null) {
        break missingId;
      }

      id = R.id.tv_high_precision_position;
      TextView tvHighPrecisionPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvHighPrecisionPosition == null) {
        break missingId;
      }

      id = R.id.tv_normal_position;
      TextView tvNormalPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPosition == null) {
        break missingId;
      }

      id = R.id.tv_remaining_today;
      TextView tvRemainingToday = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingToday == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; another root type
      // would throw ClassCastException even when every child was found.
      return new DialogTrackerSelLocalModelBinding((ConstraintLayout) rootView,
          clHighPrecisionPosition, clNormalPosition, tvHighPrecisionPosition, tvNormalPosition,
          tvRemainingToday, tvTitle);
    }
    // Converts the numeric id into its resource name so that the error names the view rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a holder with a null field, so the @NonNull fields hold without
    // later null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
