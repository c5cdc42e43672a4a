/*
 * Binds the main_item_mall_traffic_country layout, whose root is itself an
 * UnableScrollRecyclerView. bind does no child lookups. It casts the root and stores it both as
 * the root and as rvCountry, so it fails only on a null root or on a root of another type.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;
import com.ixvonia.ui.main.view.UnableScrollRecyclerView;

public final class MainItemMallTrafficCountryBinding implements ViewBinding {
  @NonNull
  private final UnableScrollRecyclerView rootView;

  @NonNull
  public final UnableScrollRecyclerView rvCountry;

  private MainItemMallTrafficCountryBinding(@NonNull UnableScrollRecyclerView rootView,
      @NonNull UnableScrollRecyclerView rvCountry) {
    this.rootView = rootView;
    this.rvCountry = rvCountry;
  }

  @Override
  @NonNull
  public UnableScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallTrafficCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallTrafficCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_mall_traffic_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallTrafficCountryBinding bind(@NonNull View rootView) {
    // This null check replaces the missing-view error the other binds report, and its message is
    // only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvCountry and rootView end up as the same object, so any change made through one shows
    // through the other.
    UnableScrollRecyclerView rvCountry = (UnableScrollRecyclerView) rootView;

    return new MainItemMallTrafficCountryBinding((UnableScrollRecyclerView) rootView, rvCountry);
  }
}
