/*
 * Gives typed access to the main_item_home_exclusive layout: a RelativeLayout root containing the
 * RecyclerView rvExclusiveOffer and the TextView tvExclusiveOffer. Callers use inflate, which
 * creates the view, attaches it only if asked and calls bind, or they call bind on a view they
 * already have. bind searches for both ids in order and builds the binding only when each one is
 * found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemHomeExclusiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvExclusiveOffer;

  @NonNull
  public final TextView tvExclusiveOffer;

  private MainItemHomeExclusiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvExclusiveOffer, @NonNull TextView tvExclusiveOffer) {
    this.rootView = rootView;
    this.rvExclusiveOffer = rvExclusiveOffer;
    this.tvExclusiveOffer = tvExclusiveOffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.main_item_home_exclusive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeExclusiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If rv_exclusive_offer is missing, tv_exclusive_offer is never searched and the message names
    // the RecyclerView's id.
    missingId: {
      id = R.id.rv_exclusive_offer;
      RecyclerView rvExclusiveOffer = ViewBindings.findChildViewById(rootView, id);
      if (rvExclusiveOffer == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_offer;
      TextView tvExclusiveOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvExclusiveOffer == null) {
        break missingId;
      }

      return new MainItemHomeExclusiveBinding((RelativeLayout) rootView, rvExclusiveOffer,
          tvExclusiveOffer);
    }
    // Reached only through a break, with id set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
