/*
 * Holds typed references to the airplane-mode settings layout: a ConstraintLayout root with hour
 * and minute ScrollPickerView widgets and three text views. inflate turns the layout resource into
 * a view tree and gives its root to bind. bind looks up the five children in turn, stops at the
 * first missing one and reports it by resource name. Otherwise it returns a binding whose fields
 * never change.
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

import com.ixvonia.ui.common.view.ScrollPickerView;
import com.ixvonia.ui_tracker.R;

public final class ActivitySettingAirplaneModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ScrollPickerView lives in a separate package, com.ixvonia.ui.common.view. The layout must
   * declare that exact class under this id for bind to succeed.
   */
  @NonNull
  public final ScrollPickerView numberPickerHour;

  @NonNull
  public final ScrollPickerView numberPickerMinute;

  @NonNull
  public final TextView tvAirplaneModeNote;

  @NonNull
  public final TextView tvSettingAirplaneModeTip;

  @NonNull
  public final TextView tvSubmitSetting;

  /**
   * Private, so the only way to obtain a binding is through inflate or bind.
   */
  private ActivitySettingAirplaneModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollPickerView numberPickerHour, @NonNull ScrollPickerView numberPickerMinute,
      @NonNull TextView tvAirplaneModeNote, @NonNull TextView tvSettingAirplaneModeTip,
      @NonNull TextView tvSubmitSetting) {
    this.rootView = rootView;
    this.numberPickerHour = numberPickerHour;
    this.numberPickerMinute = numberPickerMinute;
    this.tvAirplaneModeNote = tvAirplaneModeNote;
    this.tvSettingAirplaneModeTip = tvSettingAirplaneModeTip;
    this.tvSubmitSetting = tvSubmitSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAirplaneModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAirplaneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in all cases. A non-null parent supplies the layout params for the root,
    // and addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_setting_airplane_mode, parent, false);
    // This requires a non-null parent whenever attachToParent is true, since addView on null
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAirplaneModeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The hour picker is checked first, then the minute picker, then the three text views. If
      // both pickers are missing, only number_picker_hour appears in the error.
      id = R.id.number_picker_hour;
      // The generic lookup casts to ScrollPickerView at assignment. A view of another class here
      // throws ClassCastException instead of breaking out.
      ScrollPickerView numberPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHour == null) {
        break missingId;
      }

      id = R.id.number_picker_minute;
      ScrollPickerView numberPickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinute == null) {
        break missingId;
      }

      id = R.id.tv_airplane_mode_note;
      TextView tvAirplaneModeNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplaneModeNote == null) {
        break missingId;
      }

      id = R.id.tv_setting_airplane_mode_tip;
      TextView tvSettingAirplaneModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAirplaneModeTip == null) {
        break missingId;
      }

      id = R.id.tv_submit_setting;
      TextView tvSubmitSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitSetting == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new ActivitySettingAirplaneModeBinding((ConstraintLayout) rootView, numberPickerHour,
          numberPickerMinute, tvAirplaneModeNote, tvSettingAirplaneModeTip, tvSubmitSetting);
    }
    // getResourceName resolves the failing id to its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
