/*
 * Binds an OTA SIM profile row: a settings icon, a Switch and five text views for ICCID, name,
 * service provider, status and time, under a ConstraintLayout root. inflate produces the tree, and
 * bind resolves the seven children in field order. bind stops at the first missing child with a
 * NullPointerException that names it. The binding keeps no state beyond these final references.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalViewOtaSimProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  /**
   * This is the platform android.widget.Switch, so the view with this id must be that class or a
   * subclass, or the cast at lookup fails.
   */
  @NonNull
  public final Switch switchStatus;

  @NonNull
  public final TextView tvIccid;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServiceProvider;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private UiPersonalViewOtaSimProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSetting, @NonNull Switch switchStatus, @NonNull TextView tvIccid,
      @NonNull TextView tvName, @NonNull TextView tvServiceProvider, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.switchStatus = switchStatus;
    this.tvIccid = tvIccid;
    this.tvName = tvName;
    this.tvServiceProvider = tvServiceProvider;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static UiPersonalViewOtaSimProfileItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller adds getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalViewOtaSimProfileItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_personal_view_ota_sim_profile_item, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalViewOtaSimProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence, and each writes id first; if tv_status is the first null, id
    // equals R.id.tv_status when control leaves the block.
    missingId: {
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.switch_status;
      Switch switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tv_iccid;
      TextView tvIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvIccid == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_service_provider;
      TextView tvServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceProvider == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null views.
      return new UiPersonalViewOtaSimProfileItemBinding((ConstraintLayout) rootView, ivSetting,
          switchStatus, tvIccid, tvName, tvServiceProvider, tvStatus, tvTime);
    }
    // Resolves the failing id to its resource name, so the message names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
