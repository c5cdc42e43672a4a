/*
 * Wraps the views of the gy_layout_history_track layout so callers reach them through typed final
 * fields instead of repeated ID lookups. The inflate methods build the view tree and pass its root
 * to bind, which finds every required child by ID and only then calls the private constructor. A
 * binding object therefore exists only when all fifteen child views were found. If any is absent,
 * bind throws instead of returning a partial binding.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.ixvonia.ui.common.view.picker.calendar.core.CalendarView;
import com.ixvonia.ui_tracker.R;

public final class GyLayoutHistoryTrackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final CalendarView calendarPickerBodyHorizontal;

  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final RelativeLayout gmapView;

  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final LinearLayout lyMode;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final TextView tvMode;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already null-checked.
   */
  private GyLayoutHistoryTrackBinding(@NonNull RelativeLayout rootView, @NonNull MapView bmapView,
      @NonNull CalendarView calendarPickerBodyHorizontal, @NonNull FrameLayout flCurrent,
      @NonNull RelativeLayout gmapView, @NonNull ImageView ibCalendar, @NonNull ImageView ivBack,
      @NonNull ImageView ivMode, @NonNull LinearLayout llCalendar, @NonNull LinearLayout lyMode,
      @NonNull LinearLayout lyRight, @NonNull LinearLayout lyTitle,
      @NonNull RelativeLayout rlTool, @NonNull Space spaceStatus, @NonNull TextView tvCalendarMonth,
      @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.calendarPickerBodyHorizontal = calendarPickerBodyHorizontal;
    this.flCurrent = flCurrent;
    this.gmapView = gmapView;
    this.ibCalendar = ibCalendar;
    this.ivBack = ivBack;
    this.ivMode = ivMode;
    this.llCalendar = llCalendar;
    this.lyMode = lyMode;
    this.lyRight = lyRight;
    this.lyTitle = lyTitle;
    this.rlTool = rlTool;
    this.spaceStatus = spaceStatus;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyLayoutHistoryTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_* attributes, so the caller
    // must supply layout params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyLayoutHistoryTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attaching is asked for, because inflating with
    // attachment on returns the parent instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.gy_layout_history_track, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyLayoutHistoryTrackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this labeled block and skips the return, so reaching the
    // code after the block always means a view was missing.
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID. For
      // example, if bmapView is found but the calendar view is not, id ends as
      // R.id.calendar_picker_body_horizontal.
      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.calendar_picker_body_horizontal;
      CalendarView calendarPickerBodyHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (calendarPickerBodyHorizontal == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.gmapView;
      RelativeLayout gmapView = ViewBindings.findChildViewById(rootView, id);
      if (gmapView == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.ly_mode;
      LinearLayout lyMode = ViewBindings.findChildViewById(rootView, id);
      if (lyMode == null) {
        break missingId;
      }

      id = R.id.ly_right;
      LinearLayout lyRight = ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.tv_calendar_month;
      TextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of any other type throws
      // ClassCastException even when every child was found.
      return new GyLayoutHistoryTrackBinding((RelativeLayout) rootView, bmapView,
          calendarPickerBodyHorizontal, flCurrent, gmapView, ibCalendar, ivBack, ivMode, llCalendar,
          lyMode, lyRight, lyTitle, rlTool, spaceStatus, tvCalendarMonth, tvMode);
    }
    // Converts the numeric ID into its full resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
