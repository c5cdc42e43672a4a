/*
 * Binds the picker_view_calendar_body layout, a LinearLayout root holding a RecyclerView for the
 * calendar's content and a GridView for its week row. inflate builds the tree and bind looks up
 * both views, returning them with the root or throwing if either is absent.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class PickerViewCalendarBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Content of calendar body.
   */
  @NonNull
  public final RecyclerView calendarBodyContent;

  /**
   * Week of calendar body.
   */
  @NonNull
  public final GridView calendarBodyWeek;

  private PickerViewCalendarBodyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView calendarBodyContent, @NonNull GridView calendarBodyWeek) {
    this.rootView = rootView;
    this.calendarBodyContent = calendarBodyContent;
    this.calendarBodyWeek = calendarBodyWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerViewCalendarBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerViewCalendarBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the inflated root itself rather than
    // parent. The later addView does any attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.picker_view_calendar_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerViewCalendarBodyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // calendar_body_content is checked before calendar_body_week, so if both are absent the error
    // names calendar_body_content.
    missingId: {
      id = R.id.calendar_body_content;
      RecyclerView calendarBodyContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarBodyContent == null) {
        break missingId;
      }

      id = R.id.calendar_body_week;
      GridView calendarBodyWeek = ViewBindings.findChildViewById(rootView, id);
      if (calendarBodyWeek == null) {
        break missingId;
      }

      // bind accepts only a root whose type is LinearLayout; otherwise this cast throws.
      return new PickerViewCalendarBodyBinding((LinearLayout) rootView, calendarBodyContent,
          calendarBodyWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
