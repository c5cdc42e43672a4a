/*
 * Binds the personal_ac_sim layout: a FrameLayout, an ImageButton, a Switch and four TextViews
 * beneath a LinearLayout root. inflate creates the views and defers to bind, which resolves seven
 * ids in fixed order. The private constructor receives them only when all are found. Some of these
 * R.id constants are also looked up by the other personal_ac bindings: fl_sw_roaming, sw_roaming,
 * tv_apn and iv_back. Each binding searches only within the root given to bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_ac_sim. Every field is non-null once bind succeeds.
 */
public final class PersonalAcSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSwRoaming;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final Switch swRoaming;

  @NonNull
  public final TextView tvApn;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvSimUnavailable;

  @NonNull
  public final TextView tvUnit;

  /**
   * Takes seven child views plus the root. The constructor is private and relies on bind having
   * checked each one for null.
   */
  private PersonalAcSimBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSwRoaming,
      @NonNull ImageButton ivBack, @NonNull Switch swRoaming, @NonNull TextView tvApn,
      @NonNull TextView tvData, @NonNull TextView tvSimUnavailable, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.flSwRoaming = flSwRoaming;
    this.ivBack = ivBack;
    this.swRoaming = swRoaming;
    this.tvApn = tvApn;
    this.tvData = tvData;
    this.tvSimUnavailable = tvSimUnavailable;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcSimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters. The root is added to the
    // parent further down.
    View root = inflater.inflate(R.layout.personal_ac_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcSimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_sw_roaming;
      FrameLayout flSwRoaming = ViewBindings.findChildViewById(rootView, id);
      if (flSwRoaming == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Both fl_sw_roaming and sw_roaming must exist. A layout that keeps only one of them still
      // fails binding.
      id = R.id.sw_roaming;
      Switch swRoaming = ViewBindings.findChildViewById(rootView, id);
      if (swRoaming == null) {
        break missingId;
      }

      id = R.id.tv_apn;
      TextView tvApn = ViewBindings.findChildViewById(rootView, id);
      if (tvApn == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_sim_unavailable;
      TextView tvSimUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSimUnavailable == null) {
        break missingId;
      }

      // tv_unit is checked last, so its absence is reported only after the six earlier views were
      // all found.
      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new PersonalAcSimBinding((LinearLayout) rootView, flSwRoaming, ivBack, swRoaming,
          tvApn, tvData, tvSimUnavailable, tvUnit);
    }
    // Example: if tv_sim_unavailable is missing, id was set to R.id.tv_sim_unavailable just before
    // the failing lookup. That is the name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
