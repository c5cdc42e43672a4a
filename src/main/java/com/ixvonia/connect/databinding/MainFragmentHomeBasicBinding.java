/*
 * Wraps the views of the main_fragment_home_basic layout in typed final fields so callers reach
 * them without repeated lookups. Either inflate overload parses the layout and passes its root to
 * bind. Callers can also call bind directly on a view tree they inflated themselves. bind looks up
 * each required child by ID, casts the root itself for rlRoot, and calls the private constructor
 * only once every view is found. The binding holds nothing but these references, and getRoot
 * returns the same RelativeLayout that rlRoot holds.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentHomeBasicBinding implements ViewBinding {
  /**
   * The same object as rlRoot, because bind casts the one root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSwitch;

  private MainFragmentHomeBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLimit, @NonNull LinearLayout llNetwork, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvBasic, @NonNull TextView tvGoodsName, @NonNull TextView tvNetwork,
      @NonNull TextView tvState, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.ivLimit = ivLimit;
    this.llNetwork = llNetwork;
    this.rlRoot = rlRoot;
    this.tvBasic = tvBasic;
    this.tvGoodsName = tvGoodsName;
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
  public static MainFragmentHomeBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and parent, when given, only supplies layout parameters. If attachToParent is true,
    // parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.main_fragment_home_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeBasicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so a break leaves id holding the first missing view
    // in this order. For example, if iv_limit exists but ll_network does not, the exception names
    // ll_network and the later IDs are never checked.
    missingId: {
      id = R.id.iv_limit;
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      // rlRoot is not searched for: it is the root itself, so bind needs a RelativeLayout root.
      // Any other root type throws ClassCastException once the two lookups above have passed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_basic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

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

      return new MainFragmentHomeBasicBinding((RelativeLayout) rootView, ivLimit, llNetwork,
          rlRoot, tvBasic, tvGoodsName, tvNetwork, tvState, tvSwitch);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
