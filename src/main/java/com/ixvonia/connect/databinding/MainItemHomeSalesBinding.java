/*
 * Binds the main_item_home_sales layout, a LinearLayout root holding a RecyclerView and two
 * TextViews, to typed fields. inflate builds the tree and passes it to bind. bind looks up the
 * three children in a fixed order and either returns the binding or throws, naming the first id it
 * could not find.
 */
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

public final class MainItemHomeSalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSales;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMore;

  private MainItemHomeSalesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSales,
      @NonNull TextView tvLocation, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvSales = rvSales;
    this.tvLocation = tvLocation;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is the layout's own root. The parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.main_item_home_sales, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeSalesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is rv_sales, then tv_location, then tv_more. If tv_location and tv_more were both
      // absent, only tv_location would be reported.
      id = R.id.rv_sales;
      RecyclerView rvSales = ViewBindings.findChildViewById(rootView, id);
      if (rvSales == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class throws ClassCastException here, after all
      // three lookups have passed.
      return new MainItemHomeSalesBinding((LinearLayout) rootView, rvSales, tvLocation, tvMore);
    }
    // id holds whichever lookup broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
