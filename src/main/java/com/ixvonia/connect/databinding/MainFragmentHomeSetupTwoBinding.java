/*
 * Binds the main_fragment_home_setup_two layout to final, typed view fields. inflate turns the
 * layout into a view tree and hands its top view to bind. bind checks the required children in a
 * fixed order (iv_svg, ll_network, tv_network, tv_state, tv_switch) and builds the binding through
 * the private constructor only when all are found. A missing child yields a NullPointerException
 * that names the resource, so callers never receive a binding with a null looked-up field.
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

public final class MainFragmentHomeSetupTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView ivSvg;

  @NonNull
  public final LinearLayout llNetwork;

  /**
   * Same object as rootView: bind assigns both from the one cast of the root view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSwitch;

  private MainFragmentHomeSetupTwoBinding(@NonNull RelativeLayout rootView,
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
  public static MainFragmentHomeSetupTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container supplies layout parameters to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeSetupTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_home_setup_two, parent, false);
    // addView runs only here, after inflation with attachToRoot false, so the root is added once;
    // a true flag requires a non-null parent for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeSetupTwoBinding bind(@NonNull View rootView) {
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

      // The cast comes after the first two lookups, so a missing iv_svg or ll_network is reported
      // before a wrongly typed root can cause ClassCastException.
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

      return new MainFragmentHomeSetupTwoBinding((RelativeLayout) rootView, ivSvg, llNetwork,
          rlRoot, tvNetwork, tvState, tvSwitch);
    }
    // Runs only after a break. For example, if every view but tv_switch is present, id was last
    // set to R.id.tv_switch, and getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
