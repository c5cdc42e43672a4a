/*
 * Wraps the recharge order-details layout so callers get typed, non-null references to its rows
 * and text views instead of looking each one up. Both inflate overloads end in bind, which looks
 * up every required child by resource ID in a fixed order. The first ID that is not found stops
 * the lookup, and bind throws a NullPointerException naming that ID. Only when every lookup
 * succeeds is the private constructor called, so a binding object is never built with a missing
 * view. The view with ID ll_device_name is wrapped in its own nested binding rather than kept as a
 * plain view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentOrderDetailsRechargeBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout; getRoot hands it back so it can be added
   * to a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flCreateTime;

  @NonNull
  public final LinearLayout flPaymentTime;

  @NonNull
  public final LinearLayout flPaymentType;

  /**
   * Holds a nested binding built from the view found under ll_device_name, so callers reach that
   * included part through its own binding object.
   */
  @NonNull
  public final UiPersonalOrderDeviceNameBinding llDeviceName;

  @NonNull
  public final TextView tvActualArrival;

  @NonNull
  public final TextView tvCreationTime;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvPaymentType;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private UiPersonalFragmentOrderDetailsRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flCreateTime, @NonNull LinearLayout flPaymentTime,
      @NonNull LinearLayout flPaymentType, @NonNull UiPersonalOrderDeviceNameBinding llDeviceName,
      @NonNull TextView tvActualArrival, @NonNull TextView tvCreationTime,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentTime,
      @NonNull TextView tvPaymentType) {
    this.rootView = rootView;
    this.flCreateTime = flCreateTime;
    this.flPaymentTime = flPaymentTime;
    this.flPaymentType = flPaymentType;
    this.llDeviceName = llDeviceName;
    this.tvActualArrival = tvActualArrival;
    this.tvCreationTime = tvCreationTime;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPaymentType = tvPaymentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsRechargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsRechargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. The parent only
    // supplies layout params here, and addView below does the attaching. If attachToParent is true
    // while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ui_personal_fragment_order_details_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsRechargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.flCreateTime;
      // Lookups run in this fixed order, so when several views are absent the first in order is
      // the one reported. For example, if both tvOrderNumber and tvPaymentType are missing, the
      // message names tvOrderNumber.
      LinearLayout flCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (flCreateTime == null) {
        break missingId;
      }

      id = R.id.flPaymentTime;
      LinearLayout flPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentTime == null) {
        break missingId;
      }

      id = R.id.flPaymentType;
      LinearLayout flPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentType == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      View llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed a null view.
      UiPersonalOrderDeviceNameBinding binding_llDeviceName = UiPersonalOrderDeviceNameBinding.bind(llDeviceName);

      id = R.id.tvActualArrival;
      TextView tvActualArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvActualArrival == null) {
        break missingId;
      }

      id = R.id.tvCreationTime;
      TextView tvCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTime == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPaymentTime;
      TextView tvPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a LinearLayout,
      // even when every child was found.
      return new UiPersonalFragmentOrderDetailsRechargeBinding((LinearLayout) rootView, flCreateTime,
          flPaymentTime, flPaymentType, binding_llDeviceName, tvActualArrival, tvCreationTime,
          tvOrderNumber, tvPaymentTime, tvPaymentType);
    }
    // Only reached by a break, so id holds the first ID that was not found; its resource name
    // makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
