/*
 * Wraps the satellite SMS detail layout: a ConstraintLayout root with a required image and title
 * text. Both inflate paths end in bind, which finds each child by id and throws on the first one
 * absent, so a returned binding always has all three views.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutDetailSatelliteSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSatellite;

  @NonNull
  public final TextView tvTitle;

  private LayoutDetailSatelliteSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSatellite, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSatellite = ivSatellite;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailSatelliteSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailSatelliteSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. addView
    // then attaches it only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_satellite_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailSatelliteSmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivSatellite = ViewBindings.findChildViewById(rootView, R.id.iv_satellite);
      if (ivSatellite == null) {
        id = R.id.iv_satellite;
        break missingId;
      }

      // The tv_title id is also used by the hyperlink detail binding; the lookup is scoped to this
      // root, so it finds this layout's own view.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new LayoutDetailSatelliteSmsBinding((ConstraintLayout) rootView, ivSatellite, tvTitle);
    }
    // Here id holds whichever lookup failed first, image before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
