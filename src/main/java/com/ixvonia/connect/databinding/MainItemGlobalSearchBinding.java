/*
 * Binds the main_item_global_search layout, a RelativeLayout root with a search image, an
 * AppCompatTextView for the country and a plain View for the line. inflate creates the tree and
 * calls bind. bind looks up the three children in a fixed order and returns the binding only when
 * all three exist; the first missing child ends the search with an exception naming its id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final View vLine;

  private MainItemGlobalSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSearch, @NonNull AppCompatTextView tvCountry, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.tvCountry = tvCountry;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps attachment to the addView below, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.main_item_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGlobalSearchBinding bind(@NonNull View rootView) {
    // A missing required child view ends in an exception naming its id.
    int id;
    missingId: {
      // Order is iv_search, tv_country, v_line; for example, if iv_search is found but tv_country
      // is absent, id equals R.id.tv_country at the break and v_line is never checked.
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_country;
      // The generic lookup casts to AppCompatTextView, so a view with this id of another type
      // throws ClassCastException.
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException
      // unless the top element is a RelativeLayout.
      return new MainItemGlobalSearchBinding((RelativeLayout) rootView, ivSearch, tvCountry, vLine);
    }
    // Runs only after a break and turns the failing id into its package:type/entry resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
