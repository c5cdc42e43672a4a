/*
 * Wraps the main_fragment_home_limit layout's RelativeLayout root and six required children in
 * typed final fields. inflate parses the layout detached, optionally adds it to parent, and passes
 * the root to bind, which can also be called on an existing view tree. bind searches for the
 * children in a fixed order, reuses the root as rlRoot, and creates the binding only when all
 * lookups succeed. Otherwise it throws an exception naming the first missing ID.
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

public final class MainFragmentHomeLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSwitch;

  private MainFragmentHomeLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLimit, @NonNull LinearLayout llNetwork, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNetwork, @NonNull TextView tvState,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.ivLimit = ivLimit;
    this.llNetwork = llNetwork;
    this.rlRoot = rlRoot;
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
  public static MainFragmentHomeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.main_fragment_home_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All failures share one exit: each null result breaks out of the block, and id still holds
    // the failing view's ID. If, say, iv_limit and tv_switch are both missing, the message names
    // iv_limit, because it is checked first.
    missingId: {
      id = R.id.iv_limit;
      // The found view is cast to ImageView on assignment, so a view with this ID but another type
      // throws ClassCastException.
      ImageView ivLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      // rlRoot needs no lookup; it is the root cast to RelativeLayout, and any other root type
      // fails here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      return new MainFragmentHomeLimitBinding((RelativeLayout) rootView, ivLimit, llNetwork,
          rlRoot, tvGoodsName, tvNetwork, tvState, tvSwitch);
    }
    // getResourceName yields the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
