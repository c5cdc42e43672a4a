/*
 * Binds the activity_vpn layout, whose root is a RelativeLayout, to one RecyclerView found by id.
 * The root is also exposed as parentView. inflate builds the tree and passes its root to bind,
 * which checks the single child and builds the binding. parentView and getRoot() refer to the same
 * view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ActivityVpnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final RecyclerView rvVpn;

  private ActivityVpnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentView, @NonNull RecyclerView rvVpn) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.rvVpn = rvVpn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent is applied by the addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The cast runs before the rv_vpn lookup. A root that is not a RelativeLayout throws
      // ClassCastException even when rv_vpn is also missing, and the missing-view message never
      // appears.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.rv_vpn;
      RecyclerView rvVpn = ViewBindings.findChildViewById(rootView, id);
      if (rvVpn == null) {
        break missingId;
      }

      // The second cast matches the one above, so only the rv_vpn check can stop the binding from
      // being built here.
      return new ActivityVpnBinding((RelativeLayout) rootView, parentView, rvVpn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
