/*
 * Binds the main_item_home_location layout, a LinearLayout root holding the RecyclerView
 * rvLocation and the TextViews tvLocation and tvMore. inflate creates the view and hands it to
 * bind, which can also be called on an existing view. bind looks up the three ids in that order
 * and builds the binding only when all are found; otherwise it throws naming the first missing
 * one.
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

public final class MainItemHomeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMore;

  private MainItemHomeLocationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLocation, @NonNull TextView tvLocation, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.rvLocation = rvLocation;
    this.tvLocation = tvLocation;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params without attaching; addView below attaches the view on
    // request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_home_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeLocationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If rv_location is found but tv_location is not, the break leaves id at tv_location, tv_more
    // is never searched, and the message names tv_location.
    missingId: {
      id = R.id.rv_location;
      RecyclerView rvLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvLocation == null) {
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

      return new MainItemHomeLocationBinding((LinearLayout) rootView, rvLocation, tvLocation,
          tvMore);
    }
    // Maps the numeric id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
