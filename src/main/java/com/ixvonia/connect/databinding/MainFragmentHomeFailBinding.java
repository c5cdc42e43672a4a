/*
 * Gives typed access to the views of main_fragment_home_fail: a RelativeLayout root and four
 * required children. inflate parses the layout without attaching it, optionally adds it to parent,
 * and passes the root to bind. bind resolves the children by ID in a fixed order and builds the
 * binding only after all of them are found. rlRoot and getRoot return the same root object.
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

public final class MainFragmentHomeFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSwitch;

  private MainFragmentHomeFailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNetwork, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvNetwork, @NonNull TextView tvState, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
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
  public static MainFragmentHomeFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root rather than parent, while parent
    // still shapes its layout parameters. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.main_fragment_home_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block with id still holding that view's ID. So if both
    // ll_network and tv_network are absent, only ll_network is reported.
    missingId: {
      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // once the ll_network check has passed, before the text views are searched.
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

      return new MainFragmentHomeFailBinding((RelativeLayout) rootView, llNetwork, rlRoot,
          tvNetwork, tvState, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
