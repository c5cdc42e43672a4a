/*
 * Binds the vpn_item_order layout, a CardView root with three TextViews exposed as tvVpnPrice,
 * tvVpnTime and tvVpnTitle. inflate creates the layout and passes its root to bind. bind resolves
 * the children in the order price, time, title and constructs the binding only when all three are
 * present.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class VpnItemOrderBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView tvVpnPrice;

  public final TextView tvVpnTime;

  public final TextView tvVpnTitle;

  private VpnItemOrderBinding(CardView rootView, TextView tvVpnPrice, TextView tvVpnTime,
      TextView tvVpnTitle) {
    this.rootView = rootView;
    this.tvVpnPrice = tvVpnPrice;
    this.tvVpnTime = tvVpnTime;
    this.tvVpnTitle = tvVpnTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vpn_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpnItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failure a single exit. Any null lookup breaks out with id set
    // to that view's ID, and the code after the block turns it into a full resource name of the
    // form package:type/entry for the exception message.
    missingId: {
      id = R.id.tv_vpn_price;
      TextView tvVpnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnPrice == null) {
        break missingId;
      }

      id = R.id.tv_vpn_time;
      TextView tvVpnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnTime == null) {
        break missingId;
      }

      id = R.id.tv_vpn_title;
      TextView tvVpnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnTitle == null) {
        break missingId;
      }

      // Casting to CardView ties this binding to a layout whose root is a CardView.
      return new VpnItemOrderBinding((CardView) rootView, tvVpnPrice, tvVpnTime, tvVpnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
