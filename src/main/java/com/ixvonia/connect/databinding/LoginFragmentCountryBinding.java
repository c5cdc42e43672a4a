/*
 * Keeps typed references to the views of the login_fragment_country layout so callers reach them
 * without repeated lookups. The inflate methods build the view tree from that layout and pass its
 * root to bind, and a caller that already has the tree can call bind directly. bind resolves each
 * required child by id and builds the holder only when every one is found; otherwise it throws
 * with the name of the first missing id. The root must be a FrameLayout, because it is cast to
 * that type for both the root and parentView.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.SideBarView;

public final class LoginFragmentCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Same object as the root: bind gets it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final SideBarView sbCountry;

  private LoginFragmentCountryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull FrameLayout parentView,
      @NonNull RecyclerView rvCountry, @NonNull SideBarView sbCountry) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.parentView = parentView;
    this.rvCountry = rvCountry;
    this.sbCountry = sbCountry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so parent only supplies layout
    // parameters and the addView below does the attaching; parent must then be non-null.
    View root = inflater.inflate(R.layout.login_fragment_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentCountryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after any break it still holds the id that was not found.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      FrameLayout parentView = (FrameLayout) rootView;

      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.sb_country;
      SideBarView sbCountry = ViewBindings.findChildViewById(rootView, id);
      if (sbCountry == null) {
        break missingId;
      }

      return new LoginFragmentCountryBinding((FrameLayout) rootView, contentView, parentView, rvCountry, sbCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
