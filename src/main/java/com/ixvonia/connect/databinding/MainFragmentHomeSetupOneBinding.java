/*
 * Gives typed access to the views of the main_fragment_home_setup_one layout. Either inflate
 * overload builds the view tree from that layout and passes its top view to bind. bind looks up
 * each required child by id and calls the private constructor only after all of them are found, so
 * bind is the only path by which an instance is made. The first required view found missing ends
 * bind with a NullPointerException naming its id, and no partial binding is returned.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixvonia.connect.R;

public final class MainFragmentHomeSetupOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView ivSvg;

  @NonNull
  public final LinearLayout llNetwork;

  /**
   * Holds the same object as rootView, because bind fills it from a cast of the root rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSwitch;

  private MainFragmentHomeSetupOneBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView ivSvg, @NonNull LinearLayout llNetwork,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvNetwork, @NonNull TextView tvState,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.ivSvg = ivSvg;
    this.llNetwork = llNetwork;
    this.rlRoot = rlRoot;
    this.tvNetwork = tvNetwork;
    this.tvState = tvState;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomeSetupOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeSetupOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflated root take layout parameters from it, while attachToRoot
    // false keeps it detached until the step below.
    View root = inflater.inflate(R.layout.main_fragment_home_setup_one, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeSetupOneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_svg;
      SVGAImageView ivSvg = ViewBindings.findChildViewById(rootView, id);
      if (ivSvg == null) {
        break missingId;
      }

      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not a RelativeLayout throws
      // ClassCastException only after iv_svg and ll_network were found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      return new MainFragmentHomeSetupOneBinding((RelativeLayout) rootView, ivSvg, llNetwork,
          rlRoot, tvNetwork, tvState, tvSwitch);
    }
    // id keeps the value set before the failed lookup: with iv_svg, ll_network and tv_network
    // present but tv_state absent, the message names the tv_state resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
