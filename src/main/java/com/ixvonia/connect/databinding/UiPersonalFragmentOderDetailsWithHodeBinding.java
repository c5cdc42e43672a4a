/*
 * Binds an order-details layout: an inflate overload loads the layout and passes its root to bind.
 * bind looks up seven child views in a fixed order and returns an instance only if every one is
 * found. One of them, ll_device_name, is wrapped in a nested UiPersonalOrderDeviceNameBinding
 * rather than kept as a raw view. The references are final and assigned once in the private
 * constructor.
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

public final class UiPersonalFragmentOderDetailsWithHodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flPaymentTime;

  /**
   * Holds the nested binding for the device-name child, not the child view itself; its own fields
   * give access to that layout's views.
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

  private UiPersonalFragmentOderDetailsWithHodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flPaymentTime, @NonNull UiPersonalOrderDeviceNameBinding llDeviceName,
      @NonNull TextView tvActualArrival, @NonNull TextView tvCreationTime,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentTime,
      @NonNull TextView tvPaymentType) {
    this.rootView = rootView;
    this.flPaymentTime = flPaymentTime;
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

  /**
   * Same as calling the three-argument overload with a null parent and false, giving a root with
   * no parent.
   */
  @NonNull
  public static UiPersonalFragmentOderDetailsWithHodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentOderDetailsWithHodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, then adds the root itself; parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.ui_personal_fragment_oder_details_with_hode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentOderDetailsWithHodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed check breaks here to the error path, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.flPaymentTime;
      LinearLayout flPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentTime == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      View llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }
      // If the device-name layout lacks a view that its binding requires, that bind throws with
      // the nested id instead of going on to tvActualArrival.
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

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new UiPersonalFragmentOderDetailsWithHodeBinding((LinearLayout) rootView, flPaymentTime,
          binding_llDeviceName, tvActualArrival, tvCreationTime, tvOrderNumber, tvPaymentTime,
          tvPaymentType);
    }
    // Example: with flPaymentTime and ll_device_name found but tvActualArrival absent, the third
    // lookup breaks out and the message names tvActualArrival.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
