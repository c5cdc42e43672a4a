/*
 * Binds the top-up order-details layout to typed fields covering its time, payment, trade-number,
 * cancel-time and amount rows. The code follows the same path as the other bindings here: inflate
 * builds the view tree without attaching it, optionally adds it to a parent, and passes it to
 * bind. bind then checks seventeen child IDs one after another. The first one not found ends the
 * labelled block, and its name is thrown in a NullPointerException. Only a complete set reaches
 * the private constructor, so every public field of a returned binding is non-null. The
 * device-name section comes back as a nested binding, not a bare view.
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

public final class UiPersonalFragmentOrderDetailsTopupBinding implements ViewBinding {
  /**
   * The view bind was called with, stored as a LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flPaymentTime;

  @NonNull
  public final LinearLayout flPaymentType;

  @NonNull
  public final LinearLayout flTradeNumber;

  /**
   * The three RelativeLayout fields are typed as their containers, so callers can toggle or
   * inspect a whole row as well as the text views inside it.
   */
  @NonNull
  public final RelativeLayout layoutActualReceived;

  @NonNull
  public final RelativeLayout layoutExtraFree;

  @NonNull
  public final RelativeLayout layoutTotal;

  @NonNull
  public final LinearLayout llCancelTime;

  /**
   * A nested binding made from the view with ID ll_device_name. The lookup for that view must
   * succeed before the nested bind is called.
   */
  @NonNull
  public final UiPersonalOrderDeviceNameBinding llDeviceName;

  @NonNull
  public final TextView tvActualAmountPaid;

  @NonNull
  public final TextView tvActualArrival;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCreationTime;

  @NonNull
  public final TextView tvGiveAmount;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvTradeNumber;

  /**
   * Private: instances exist only after bind has found all seventeen views. The argument order
   * here must match the call at the end of bind, because many parameters share a type and a
   * swapped pair would still compile.
   */
  private UiPersonalFragmentOrderDetailsTopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flPaymentTime, @NonNull LinearLayout flPaymentType,
      @NonNull LinearLayout flTradeNumber, @NonNull RelativeLayout layoutActualReceived,
      @NonNull RelativeLayout layoutExtraFree, @NonNull RelativeLayout layoutTotal,
      @NonNull LinearLayout llCancelTime, @NonNull UiPersonalOrderDeviceNameBinding llDeviceName,
      @NonNull TextView tvActualAmountPaid, @NonNull TextView tvActualArrival,
      @NonNull TextView tvCancelTime, @NonNull TextView tvCreationTime,
      @NonNull TextView tvGiveAmount, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvPaymentTime, @NonNull TextView tvPaymentType,
      @NonNull TextView tvTradeNumber) {
    this.rootView = rootView;
    this.flPaymentTime = flPaymentTime;
    this.flPaymentType = flPaymentType;
    this.flTradeNumber = flTradeNumber;
    this.layoutActualReceived = layoutActualReceived;
    this.layoutExtraFree = layoutExtraFree;
    this.layoutTotal = layoutTotal;
    this.llCancelTime = llCancelTime;
    this.llDeviceName = llDeviceName;
    this.tvActualAmountPaid = tvActualAmountPaid;
    this.tvActualArrival = tvActualArrival;
    this.tvCancelTime = tvCancelTime;
    this.tvCreationTime = tvCreationTime;
    this.tvGiveAmount = tvGiveAmount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPaymentType = tvPaymentType;
    this.tvTradeNumber = tvTradeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsTopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsTopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. The parent, when given, only supplies layout params, and
    // attaching is done by the explicit addView. A true attachToParent with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_personal_fragment_order_details_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing any required ID fails here in the
    // same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsTopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.flPaymentTime;
      // Checks run top to bottom, and the first absent ID wins. If flTradeNumber and tvGiveAmount
      // are both absent, the exception names flTradeNumber, because flTradeNumber is checked third
      // and tvGiveAmount much later.
      LinearLayout flPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentTime == null) {
        break missingId;
      }

      id = R.id.flPaymentType;
      LinearLayout flPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentType == null) {
        break missingId;
      }

      id = R.id.flTradeNumber;
      LinearLayout flTradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (flTradeNumber == null) {
        break missingId;
      }

      // Resource IDs with underscores, such as layout_actual_received, map to camelCase fields,
      // such as layoutActualReceived; the lookup still uses the layout's own ID.
      id = R.id.layout_actual_received;
      RelativeLayout layoutActualReceived = ViewBindings.findChildViewById(rootView, id);
      if (layoutActualReceived == null) {
        break missingId;
      }

      id = R.id.layout_extra_free;
      RelativeLayout layoutExtraFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraFree == null) {
        break missingId;
      }

      id = R.id.layout_total;
      RelativeLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.llCancelTime;
      LinearLayout llCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (llCancelTime == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      View llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }
      // Executed only after llDeviceName is known to be non-null, so the nested bind never gets
      // null from this code.
      UiPersonalOrderDeviceNameBinding binding_llDeviceName = UiPersonalOrderDeviceNameBinding.bind(llDeviceName);

      id = R.id.tvActualAmountPaid;
      TextView tvActualAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmountPaid == null) {
        break missingId;
      }

      id = R.id.tvActualArrival;
      TextView tvActualArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvActualArrival == null) {
        break missingId;
      }

      id = R.id.tvCancelTime;
      TextView tvCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tvCreationTime;
      TextView tvCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationTime == null) {
        break missingId;
      }

      id = R.id.tvGiveAmount;
      TextView tvGiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveAmount == null) {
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

      id = R.id.tvTradeNumber;
      TextView tvTradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNumber == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root has another type,
      // even when all the children were found.
      return new UiPersonalFragmentOrderDetailsTopupBinding((LinearLayout) rootView,
          flPaymentTime, flPaymentType, flTradeNumber, layoutActualReceived, layoutExtraFree,
          layoutTotal, llCancelTime, binding_llDeviceName, tvActualAmountPaid, tvActualArrival,
          tvCancelTime, tvCreationTime, tvGiveAmount, tvOrderNumber, tvPaymentTime, tvPaymentType,
          tvTradeNumber);
    }
    // Reached only by break, so id still holds the first ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
