/*
 * Binds dialog_tracker_setting_alarm, whose ConstraintLayout root contains two ScrollPickerView
 * children and an android.widget.Switch. The inflate overloads create the tree and hand it to
 * bind. bind then locates each of the three views by id and wraps them in a holder, or throws
 * naming the first id it cannot find. Because findChildViewById returns a generic type, a view
 * that exists but has the wrong class fails at the assignment with ClassCastException, not on the
 * missing-id path.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.view.ScrollPickerView;
import com.ixvonia.ui_tracker.R;

public final class DialogTrackerSettingAlarmBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout to store it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollPickerView alarmNumberPickerHour;

  @NonNull
  public final ScrollPickerView alarmNumberPickerMinute;

  @NonNull
  public final Switch alarmSwitch;

  /**
   * Only bind calls this, once all three lookups are non-null.
   */
  private DialogTrackerSettingAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollPickerView alarmNumberPickerHour,
      @NonNull ScrollPickerView alarmNumberPickerMinute, @NonNull Switch alarmSwitch) {
    this.rootView = rootView;
    this.alarmNumberPickerHour = alarmNumberPickerHour;
    this.alarmNumberPickerMinute = alarmNumberPickerMinute;
    this.alarmSwitch = alarmSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerSettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; the parent, if any, only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.dialog_tracker_setting_alarm, parent, false);
    // When this flag is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerSettingAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.alarm_number_picker_hour;
      // The result is assigned as a ScrollPickerView; a view with this id but a different class
      // throws ClassCastException here, not a missing-view error.
      ScrollPickerView alarmNumberPickerHour = ViewBindings.findChildViewById(rootView, id);
      if (alarmNumberPickerHour == null) {
        break missingId;
      }

      id = R.id.alarm_number_picker_minute;
      ScrollPickerView alarmNumberPickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (alarmNumberPickerMinute == null) {
        break missingId;
      }

      id = R.id.alarm_switch;
      Switch alarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogTrackerSettingAlarmBinding((ConstraintLayout) rootView, alarmNumberPickerHour,
          alarmNumberPickerMinute, alarmSwitch);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
