/*
 * Holds typed references to the views of the activity_airplane_mode layout: a ConstraintLayout
 * root, one LottieAnimationView and three TextViews. Both inflate overloads end in bind, and bind
 * can also be called on a tree the caller already has. bind resolves all four children before it
 * builds the object, so a returned instance has every field set; otherwise it throws before any
 * instance exists.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonia.ui_tracker.R;

public final class ActivityAirplaneModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAirplaneMode;

  @NonNull
  public final TextView tvAirplaneModeNote;

  @NonNull
  public final TextView tvAirplaneModeRemainingTime;

  @NonNull
  public final TextView tvAirplaneModeRemainingTimeTip;

  private ActivityAirplaneModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAirplaneMode, @NonNull TextView tvAirplaneModeNote,
      @NonNull TextView tvAirplaneModeRemainingTime,
      @NonNull TextView tvAirplaneModeRemainingTimeTip) {
    this.rootView = rootView;
    this.lottieAirplaneMode = lottieAirplaneMode;
    this.tvAirplaneModeNote = tvAirplaneModeNote;
    this.tvAirplaneModeRemainingTime = tvAirplaneModeRemainingTime;
    this.tvAirplaneModeRemainingTimeTip = tvAirplaneModeRemainingTimeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirplaneModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirplaneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is left to addView below; a true attachToParent with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_airplane_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirplaneModeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by name.
    int id;
    // The labeled block works as a jump: each failed lookup breaks out with id still holding the
    // constant just tried, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.lottie_airplane_mode;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws ClassCastException here instead of giving null.
      LottieAnimationView lottieAirplaneMode = ViewBindings.findChildViewById(rootView, id);
      if (lottieAirplaneMode == null) {
        break missingId;
      }

      id = R.id.tv_airplane_mode_note;
      TextView tvAirplaneModeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplaneModeNote == null) {
        break missingId;
      }

      id = R.id.tv_airplane_mode_remaining_time;
      TextView tvAirplaneModeRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplaneModeRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_airplane_mode_remaining_time_tip;
      TextView tvAirplaneModeRemainingTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplaneModeRemainingTimeTip == null) {
        break missingId;
      }

      return new ActivityAirplaneModeBinding((ConstraintLayout) rootView, lottieAirplaneMode,
          tvAirplaneModeNote, tvAirplaneModeRemainingTime, tvAirplaneModeRemainingTimeTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
