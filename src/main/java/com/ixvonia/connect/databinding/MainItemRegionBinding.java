/*
 * Wraps a region item, a RelativeLayout with a region image, a region name and a price label. The
 * inflate overloads create it, attach it to a parent only when asked, and then call bind. bind
 * looks up the three children by id in the order image, price, name. It builds the instance only
 * when all three exist, so every field of a returned binding is non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemRegionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRegion;

  private MainItemRegionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRegion,
      @NonNull TextView tvPrice, @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.ivRegion = ivRegion;
    this.tvPrice = tvPrice;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand lets bind run on the same tree either way.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemRegionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the label break leaves the failing id behind. If only
    // tv_region is absent, the first two checks pass and the message names tv_region.
    missingId: {
      id = R.id.iv_region;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new MainItemRegionBinding((RelativeLayout) rootView, ivRegion, tvPrice, tvRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
