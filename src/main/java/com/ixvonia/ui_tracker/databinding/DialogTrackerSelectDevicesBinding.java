/*
 * Binds dialog_tracker_select_devices: a ConstraintLayout root with a RecyclerView and three text
 * views. Both inflate overloads create the tree and pass it to bind. bind fetches each child by
 * id, in a fixed order, and either builds the holder or throws naming the first missing id. The
 * RecyclerView is only located here; this class sets no adapter or layout manager on it, so the
 * caller has to set both before any items can appear.
 */
package com.ixvonia.ui_tracker.databinding;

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

import com.ixvonia.ui_tracker.R;

public final class DialogTrackerSelectDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, which is what bind casts the passed view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root; any adapter and layout manager must be set by the code that uses
   * this holder.
   */
  @NonNull
  public final RecyclerView rvSelectDevices;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvSelectDevicesTitle;

  /**
   * Private; bind supplies views that have already been checked for null.
   */
  private DialogTrackerSelectDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectDevices, @NonNull TextView tvCancel, @NonNull TextView tvEnsure,
      @NonNull TextView tvSelectDevicesTitle) {
    this.rootView = rootView;
    this.rvSelectDevices = rvSelectDevices;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvSelectDevicesTitle = tvSelectDevicesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerSelectDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach off, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerSelectDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's LayoutParams while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_tracker_select_devices, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerSelectDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the break skips to the error path, and id keeps the value of the lookup
    // that failed.
    missingId: {
      id = R.id.rv_select_devices;
      RecyclerView rvSelectDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectDevices == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_select_devices_title;
      TextView tvSelectDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevicesTitle == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; another type throws ClassCastException here.
      return new DialogTrackerSelectDevicesBinding((ConstraintLayout) rootView, rvSelectDevices,
          tvCancel, tvEnsure, tvSelectDevicesTitle);
    }
    // getResourceName maps the failing id to a readable name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
