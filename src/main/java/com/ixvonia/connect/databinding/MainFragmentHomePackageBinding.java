/*
 * Gives typed access to the main_fragment_home_package layout: a RelativeLayout root and eight
 * required children. One child is a CircleProgressBar from the com.ixvonia.ui.main.view package,
 * and the rest are a LinearLayout and text views. The inflate overloads inflate the layout
 * detached, attach it to parent only on request, and call bind. bind looks up the children in a
 * fixed order, reuses the root as rlRoot, and constructs the binding only when every lookup
 * succeeds; getRoot and rlRoot return the same object.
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

import com.ixvonia.connect.R;
import com.ixvonia.ui.main.view.CircleProgressBar;

public final class MainFragmentHomePackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom CircleProgressBar, so the view in the layout with ID cp_flow must be that
   * class or a subclass.
   */
  @NonNull
  public final CircleProgressBar cpFlow;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvFlowRemain;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSwitch;

  private MainFragmentHomePackageBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar cpFlow, @NonNull LinearLayout llNetwork,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvFlow, @NonNull TextView tvFlowRemain,
      @NonNull TextView tvGoodsName, @NonNull TextView tvNetwork, @NonNull TextView tvState,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.cpFlow = cpFlow;
    this.llNetwork = llNetwork;
    this.rlRoot = rlRoot;
    this.tvFlow = tvFlow;
    this.tvFlowRemain = tvFlowRemain;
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
  public static MainFragmentHomePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here rather than parent, because attachToRoot is false;
    // parent only provides layout parameters. A true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.main_fragment_home_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomePackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break reports the first missing view in this
    // order. For example, with cp_flow, ll_network and tv_flow present but tv_flow_remain absent,
    // the exception names tv_flow_remain and the last four IDs are never searched.
    missingId: {
      id = R.id.cp_flow;
      // The result is cast to CircleProgressBar on assignment; a view with ID cp_flow of another
      // class throws ClassCastException rather than reaching the null check.
      CircleProgressBar cpFlow = ViewBindings.findChildViewById(rootView, id);
      if (cpFlow == null) {
        break missingId;
      }

      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a non-RelativeLayout root throws
      // ClassCastException after the first two checks pass.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = R.id.tv_flow_remain;
      TextView tvFlowRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowRemain == null) {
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

      return new MainFragmentHomePackageBinding((RelativeLayout) rootView, cpFlow, llNetwork,
          rlRoot, tvFlow, tvFlowRemain, tvGoodsName, tvNetwork, tvState, tvSwitch);
    }
    // getResourceName maps the numeric ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
