package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemCountryHotRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHotRegion;

  @NonNull
  public final RecyclerView rvHotRegion;

  @NonNull
  public final TextView tvHotRegionTitle;

  private MainItemCountryHotRegionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHotRegion, @NonNull RecyclerView rvHotRegion,
      @NonNull TextView tvHotRegionTitle) {
    this.rootView = rootView;
    this.llHotRegion = llHotRegion;
    this.rvHotRegion = rvHotRegion;
    this.tvHotRegionTitle = tvHotRegionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemCountryHotRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemCountryHotRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_country_hot_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCountryHotRegionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's ID.
    int id;
    missingId: {
      // llHotRegion is the root itself, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException at once if the root is not a LinearLayout.
      LinearLayout llHotRegion = (LinearLayout) rootView;

      // This is the first assignment of id, and it comes before any break, so id is always set
      // when the error path is reached.
      id = R.id.rv_hot_region;
      RecyclerView rvHotRegion = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRegion == null) {
        break missingId;
      }

      id = R.id.tv_hot_region_title;
      TextView tvHotRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRegionTitle == null) {
        break missingId;
      }

      // The first two arguments are the same LinearLayout. getRoot() and llHotRegion therefore
      // return one object.
      return new MainItemCountryHotRegionBinding((LinearLayout) rootView, llHotRegion, rvHotRegion,
          tvHotRegionTitle);
    }
    // If tv_hot_region_title is missing but rv_hot_region is found, id holds
    // R.id.tv_hot_region_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
