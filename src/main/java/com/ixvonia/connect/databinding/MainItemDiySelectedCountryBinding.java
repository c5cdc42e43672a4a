/*
 * Binds the main_item_diy_selected_country layout: a RelativeLayout root with a nested
 * RelativeLayout for removal and a TextView for the country. inflate builds the tree and calls
 * bind. bind resolves the two children in a fixed order and builds the binding only when both are
 * present, otherwise it throws with the id of the first one missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemDiySelectedCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutRemove;

  @NonNull
  public final TextView tvCountry;

  private MainItemDiySelectedCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRemove, @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.layoutRemove = layoutRemove;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDiySelectedCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDiySelectedCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached once at most, by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_diy_selected_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDiySelectedCountryBinding bind(@NonNull View rootView) {
    // A missing required child view ends in an exception naming its id.
    int id;
    missingId: {
      // layout_remove is looked up before tv_country, so if both are absent the exception names
      // layout_remove; reordering these steps changes which id is reported.
      id = R.id.layout_remove;
      RelativeLayout layoutRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemove == null) {
        break missingId;
      }

      // id is overwritten before each lookup so that, at the break, it always equals the id that
      // just failed.
      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast still throws ClassCastException if
      // the layout's top element is not a RelativeLayout.
      return new MainItemDiySelectedCountryBinding((RelativeLayout) rootView, layoutRemove,
          tvCountry);
    }
    // Runs only after a break, turning the failing id into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
