/*
 * Wraps the views of main_fragment_home_price in typed final fields: a RelativeLayout root and six
 * required children. inflate parses the layout without attaching it, optionally adds it to parent,
 * and passes the root to bind. bind resolves each child by ID in a fixed order and uses the root
 * cast as rlRoot. The private constructor runs only when all lookups succeed, so an instance never
 * holds a null view, and getRoot returns the same root that rlRoot holds.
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

public final class MainFragmentHomePriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Called only from bind, once every lookup has returned a non-null view of the declared type.
   */
  private MainFragmentHomePriceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNetwork, @NonNull RelativeLayout rlRoot, @NonNull TextView tvCharge,
      @NonNull TextView tvNetwork, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvState, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.llNetwork = llNetwork;
    this.rlRoot = rlRoot;
    this.tvCharge = tvCharge;
    this.tvNetwork = tvNetwork;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvState = tvState;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs, and not
    // parent. With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.main_fragment_home_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomePriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block with id still set to that view's ID, and the code
    // after the block turns it into the exception. For example, if tv_price and tv_price_unit are
    // both missing, tv_price is reported because it is checked first.
    missingId: {
      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      // rlRoot is the root itself, so the root must be a RelativeLayout. Otherwise a
      // ClassCastException is thrown once the ll_network check has passed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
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

      return new MainFragmentHomePriceBinding((RelativeLayout) rootView, llNetwork, rlRoot,
          tvCharge, tvNetwork, tvPrice, tvPriceUnit, tvState, tvSwitch);
    }
    // getResourceName gives the package:id/entry name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
