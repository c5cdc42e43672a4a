/*
 * Binds main_fragment_global_country, a ConstraintLayout holding a RecyclerView, rv_country, and a
 * SideBarView, sb_country, to typed fields. inflate builds the tree and passes it to bind. bind
 * requires both ids, checking rv_country first, and throws a NullPointerException naming whichever
 * is absent first.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.SideBarView;

public final class MainFragmentGlobalCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final SideBarView sbCountry;

  private MainFragmentGlobalCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCountry, @NonNull SideBarView sbCountry) {
    this.rootView = rootView;
    this.rvCountry = rvCountry;
    this.sbCountry = sbCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentGlobalCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentGlobalCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root itself rather than parent;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_global_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentGlobalCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.sb_country;
      // A view with id sb_country but another class makes this assignment throw
      // ClassCastException, since the lookup's generic result is type-checked only here.
      SideBarView sbCountry = ViewBindings.findChildViewById(rootView, id);
      if (sbCountry == null) {
        break missingId;
      }

      return new MainFragmentGlobalCountryBinding((ConstraintLayout) rootView, rvCountry, sbCountry);
    }
    // getResourceName gives the package:type/entry name, so the message reads as a resource name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
