/*
 * Binds the vpn_item_country layout, a LinearLayout root holding a TextView and an ImageView,
 * exposed as countryName and ivCountry. inflate creates the layout and hands the root to bind.
 * bind looks up both children by ID in order and throws a NullPointerException naming the first
 * one that is absent.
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

public final class VpnItemCountryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countryName;

  public final ImageView ivCountry;

  private VpnItemCountryBinding(LinearLayout rootView, TextView countryName, ImageView ivCountry) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.ivCountry = ivCountry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that afterwards. The binding's root is therefore
    // always the inflated LinearLayout and never the parent, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vpn_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnItemCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      // If both views are missing, only country_name is reported, because its lookup comes first.
      return new VpnItemCountryBinding((LinearLayout) rootView, countryName, ivCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
