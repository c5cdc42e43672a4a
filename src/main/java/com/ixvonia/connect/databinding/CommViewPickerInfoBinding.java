/*
 * Gives typed access to the comm_view_picker_info layout: a RecyclerView list plus a placeholder
 * text view and a tip text view inside a ConstraintLayout root. Either inflate overload creates
 * the layout and runs bind on it, or bind can be called on an existing tree. bind only locates the
 * views; it sets no adapter, layout manager or text, so callers must set those up on the returned
 * fields themselves.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommViewPickerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pickerViewRvList;

  @NonNull
  public final TextView pickerViewTvPlaceHolder;

  @NonNull
  public final TextView pickerViewTvTip;

  /**
   * Private; reached only from bind once the list and both text views have been found.
   */
  private CommViewPickerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pickerViewRvList, @NonNull TextView pickerViewTvPlaceHolder,
      @NonNull TextView pickerViewTvTip) {
    this.rootView = rootView;
    this.pickerViewRvList = pickerViewRvList;
    this.pickerViewTvPlaceHolder = pickerViewTvPlaceHolder;
    this.pickerViewTvTip = pickerViewTvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommViewPickerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommViewPickerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; the addView below is what attaches
    // the root.
    View root = inflater.inflate(R.layout.comm_view_picker_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommViewPickerInfoBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // The list is checked first, so a layout missing both the list and the tip reports
      // picker_view_rv_list.
      id = R.id.picker_view_rv_list;
      RecyclerView pickerViewRvList = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewRvList == null) {
        break missingId;
      }

      id = R.id.picker_view_tv_place_holder;
      TextView pickerViewTvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewTvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.picker_view_tv_tip;
      TextView pickerViewTvTip = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewTvTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new CommViewPickerInfoBinding((ConstraintLayout) rootView, pickerViewRvList,
          pickerViewTvPlaceHolder, pickerViewTvTip);
    }
    // id names the failed lookup; its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
