/*
 * Holds typed references to the views of one OTA SIM card row: two images, three text views for
 * ICCID, effective status and effective time, and the root LinearLayout, which is also exposed as
 * rlContentView. inflate creates the row, optionally adds it to a parent and passes it to bind.
 * bind resolves each child in a fixed order and throws on the first one that is missing, so the
 * fields can be filled without further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalViewOtaSimCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardInserted;

  @NonNull
  public final ImageView ivOtaSim;

  @NonNull
  public final LinearLayout rlContentView;

  @NonNull
  public final TextView tvOtaSimEffectiveStatus;

  @NonNull
  public final TextView tvOtaSimEffectiveTime;

  @NonNull
  public final TextView tvOtaSimIccid;

  private UiPersonalViewOtaSimCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCardInserted, @NonNull ImageView ivOtaSim,
      @NonNull LinearLayout rlContentView, @NonNull TextView tvOtaSimEffectiveStatus,
      @NonNull TextView tvOtaSimEffectiveTime, @NonNull TextView tvOtaSimIccid) {
    this.rootView = rootView;
    this.ivCardInserted = ivCardInserted;
    this.ivOtaSim = ivOtaSim;
    this.rlContentView = rlContentView;
    this.tvOtaSimEffectiveStatus = tvOtaSimEffectiveStatus;
    this.tvOtaSimEffectiveTime = tvOtaSimEffectiveTime;
    this.tvOtaSimIccid = tvOtaSimIccid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalViewOtaSimCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalViewOtaSimCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params, while
    // the returned view is still the row root and not the parent.
    View root = inflater.inflate(R.layout.ui_personal_view_ota_sim_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalViewOtaSimCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which missing id is reported: if both iv_card_inserted and
    // tv_ota_sim_iccid were absent, the message names iv_card_inserted, because the block exits at
    // the first null.
    missingId: {
      id = R.id.iv_card_inserted;
      ImageView ivCardInserted = ViewBindings.findChildViewById(rootView, id);
      if (ivCardInserted == null) {
        break missingId;
      }

      id = R.id.iv_ota_sim;
      ImageView ivOtaSim = ViewBindings.findChildViewById(rootView, id);
      if (ivOtaSim == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the content view, so this cannot report
      // a missing id, but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout rlContentView = (LinearLayout) rootView;

      id = R.id.tv_ota_sim_effective_status;
      TextView tvOtaSimEffectiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaSimEffectiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_ota_sim_effective_time;
      TextView tvOtaSimEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaSimEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_ota_sim_iccid;
      TextView tvOtaSimIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaSimIccid == null) {
        break missingId;
      }

      return new UiPersonalViewOtaSimCardItemBinding((LinearLayout) rootView, ivCardInserted,
          ivOtaSim, rlContentView, tvOtaSimEffectiveStatus, tvOtaSimEffectiveTime, tvOtaSimIccid);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // "package:type/name" string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
