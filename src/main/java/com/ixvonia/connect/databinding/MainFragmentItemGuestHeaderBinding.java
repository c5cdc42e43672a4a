/*
 * Binds the main_fragment_item_guest_header layout. It gives typed fields for three
 * ConstraintLayout sections, two RecyclerViews and six TextViews under a ConstraintLayout root.
 * inflate builds the view tree and passes its top view to bind, which looks up all eleven children
 * by id and builds the binding only after every one is found. The first missing child ends bind
 * with a NullPointerException naming its resource, and the children after it are not looked up.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentItemGuestHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLife;

  /**
   * Unlike the root, this is a descendant found by id, so it is a separate view from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSeamless;

  @NonNull
  public final RecyclerView rvLife;

  @NonNull
  public final RecyclerView rvSeamless;

  @NonNull
  public final TextView tvBetterLife;

  @NonNull
  public final TextView tvInternetService;

  @NonNull
  public final TextView tvInternetSolutions;

  @NonNull
  public final TextView tvLife;

  @NonNull
  public final TextView tvNewUserTip;

  @NonNull
  public final TextView tvSeamlessConnection;

  private MainFragmentItemGuestHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLife, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clSeamless, @NonNull RecyclerView rvLife,
      @NonNull RecyclerView rvSeamless, @NonNull TextView tvBetterLife,
      @NonNull TextView tvInternetService, @NonNull TextView tvInternetSolutions,
      @NonNull TextView tvLife, @NonNull TextView tvNewUserTip,
      @NonNull TextView tvSeamlessConnection) {
    this.rootView = rootView;
    this.clLife = clLife;
    this.clRoot = clRoot;
    this.clSeamless = clSeamless;
    this.rvLife = rvLife;
    this.rvSeamless = rvSeamless;
    this.tvBetterLife = tvBetterLife;
    this.tvInternetService = tvInternetService;
    this.tvInternetSolutions = tvInternetSolutions;
    this.tvLife = tvLife;
    this.tvNewUserTip = tvNewUserTip;
    this.tvSeamlessConnection = tvSeamlessConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentItemGuestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentItemGuestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent supplies only layout parameters; the addView
    // below attaches when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_item_guest_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentItemGuestHeaderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, with cl_life first and tv_seamless_connection last; when
    // several children are missing, only the first in that order is reported.
    missingId: {
      id = R.id.cl_life;
      ConstraintLayout clLife = ViewBindings.findChildViewById(rootView, id);
      if (clLife == null) {
        break missingId;
      }

      // cl_root is searched for beneath the root rather than taken from it, so the layout needs a
      // child with this id in addition to its top view.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.cl_seamless;
      ConstraintLayout clSeamless = ViewBindings.findChildViewById(rootView, id);
      if (clSeamless == null) {
        break missingId;
      }

      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment, not with the missing-view error.
      id = R.id.rv_life;
      RecyclerView rvLife = ViewBindings.findChildViewById(rootView, id);
      if (rvLife == null) {
        break missingId;
      }

      id = R.id.rv_seamless;
      RecyclerView rvSeamless = ViewBindings.findChildViewById(rootView, id);
      if (rvSeamless == null) {
        break missingId;
      }

      id = R.id.tv_better_life;
      TextView tvBetterLife = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterLife == null) {
        break missingId;
      }

      id = R.id.tv_internet_service;
      TextView tvInternetService = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetService == null) {
        break missingId;
      }

      id = R.id.tv_internet_solutions;
      TextView tvInternetSolutions = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetSolutions == null) {
        break missingId;
      }

      id = R.id.tv_life;
      TextView tvLife = ViewBindings.findChildViewById(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tv_new_user_tip;
      TextView tvNewUserTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTip == null) {
        break missingId;
      }

      id = R.id.tv_seamless_connection;
      TextView tvSeamlessConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvSeamlessConnection == null) {
        break missingId;
      }

      // The root cast is done last, so a root that is not a ConstraintLayout is reported only when
      // all eleven children exist.
      return new MainFragmentItemGuestHeaderBinding((ConstraintLayout) rootView, clLife, clRoot,
          clSeamless, rvLife, rvSeamless, tvBetterLife, tvInternetService, tvInternetSolutions,
          tvLife, tvNewUserTip, tvSeamlessConnection);
    }
    // For example, if cl_life through tv_life are present but tv_new_user_tip is absent, the break
    // leaves id at R.id.tv_new_user_tip. The message then names that resource, and
    // tv_seamless_connection is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
