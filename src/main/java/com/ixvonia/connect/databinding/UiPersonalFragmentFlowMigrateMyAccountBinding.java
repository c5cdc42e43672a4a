/*
 * Binds the ui_personal_fragment_flow_migrate_my_account layout, a LinearLayout root, to fields
 * for an ImageView, a LinearLayout, a ConstraintLayout and five TextViews. inflate creates the
 * tree and passes its root to bind, which resolves the eight children in declaration order. The
 * first missing id ends the search and is reported in a NullPointerException. Only when all eight
 * exist is the binding built, with every field final and non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentFlowMigrateMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llDeviceOwned;

  /**
   * Typed as ConstraintLayout to match its lookup in bind. The field type has to agree with the
   * view's type in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSelectDevice;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFlowName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectDevice;

  private UiPersonalFragmentFlowMigrateMyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMore, @NonNull LinearLayout llDeviceOwned,
      @NonNull ConstraintLayout llSelectDevice, @NonNull TextView tvDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFlowName, @NonNull TextView tvSave,
      @NonNull TextView tvSelectDevice) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llDeviceOwned = llDeviceOwned;
    this.llSelectDevice = llSelectDevice;
    this.tvDevice = tvDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvFlowName = tvFlowName;
    this.tvSave = tvSave;
    this.tvSelectDevice = tvSelectDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentFlowMigrateMyAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentFlowMigrateMyAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. Attaching is done by hand below, which keeps the
    // returned view the layout root and means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_fragment_flow_migrate_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentFlowMigrateMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the missing one in id; for example,
    // if tv_save is missing, the first six lookups succeed and tv_select_device is never searched.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_device_owned;
      LinearLayout llDeviceOwned = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceOwned == null) {
        break missingId;
      }

      id = R.id.ll_select_device;
      ConstraintLayout llSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_flow_name;
      TextView tvFlowName = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_device;
      TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise it throws ClassCastException
      // after all eight lookups.
      return new UiPersonalFragmentFlowMigrateMyAccountBinding((LinearLayout) rootView, ivMore,
          llDeviceOwned, llSelectDevice, tvDevice, tvDeviceName, tvFlowName, tvSave,
          tvSelectDevice);
    }
    // getResourceName gives the missing id's name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
