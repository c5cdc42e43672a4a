/*
 * Binds the order-details layout for a package purchase and exposes 26 child references.
 * Twenty-two are plain views (layout groups, a RecyclerView and text views), and four are nested
 * bindings for the email, eSIM install guide, device-name and SIM-card-name sections. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and pass the root to bind.
 * bind looks up each child in a fixed order, wraps the four included sections in their own
 * bindings as it goes, and constructs the instance only after every lookup succeeds. The first
 * miss aborts with a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentOrderDetailsBuyPkgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the view found at cl_email; it is a UiPersonalOrderSendEmailBinding, not
   * the raw View.
   */
  @NonNull
  public final UiPersonalOrderSendEmailBinding clEmail;

  /**
   * Also a nested binding, bound in bind right after its container is found.
   */
  @NonNull
  public final UiPersonalEsimInstallGuideBinding includeEsimInstallGuide;

  @NonNull
  public final RelativeLayout layoutActualReceived;

  @NonNull
  public final RelativeLayout layoutTotal;

  @NonNull
  public final LinearLayout llCancelTime;

  @NonNull
  public final LinearLayout llCreationTime;

  /**
   * Uses the same UiPersonalOrderDeviceNameBinding type that
   * UiPersonalFragmentOderDetailsWithHodeBinding binds under the same ll_device_name id.
   */
  @NonNull
  public final UiPersonalOrderDeviceNameBinding llDeviceName;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llPaymentTime;

  @NonNull
  public final LinearLayout llPaymentType;

  /**
   * Nested binding for the SIM-card-name section, resolved at the twelfth lookup in bind.
   */
  @NonNull
  public final UiPersonalOrderSimCardNameBinding llSimCardName;

  @NonNull
  public final LinearLayout llTradeNumber;

  @NonNull
  public final LinearLayout llUnsubscribeTime;

  /**
   * Bound whether or not it has items; bind only checks that the view exists.
   */
  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final TextView tvActualAmountPaid;

  @NonNull
  public final TextView tvActualAmountPaidTitle;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCreationTime;

  @NonNull
  public final TextView tvGiveAmount;

  @NonNull
  public final TextView tvGiveAmountTitle;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentTime;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvTradeNumber;

  @NonNull
  public final TextView tvUnsubscribeTime;

  /**
   * Takes every reference already resolved; only bind calls it, and only after all 26 checks pass,
   * so an instance is never built with a missing child.
   */
  private UiPersonalFragmentOrderDetailsBuyPkgBinding(@NonNull LinearLayout rootView,
      @NonNull UiPersonalOrderSendEmailBinding clEmail,
      @NonNull UiPersonalEsimInstallGuideBinding includeEsimInstallGuide,
      @NonNull RelativeLayout layoutActualReceived, @NonNull RelativeLayout layoutTotal,
      @NonNull LinearLayout llCancelTime, @NonNull LinearLayout llCreationTime,
      @NonNull UiPersonalOrderDeviceNameBinding llDeviceName, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llOrderNumber, @NonNull LinearLayout llPaymentTime,
      @NonNull LinearLayout llPaymentType, @NonNull UiPersonalOrderSimCardNameBinding llSimCardName,
      @NonNull LinearLayout llTradeNumber, @NonNull LinearLayout llUnsubscribeTime,
      @NonNull RecyclerView rvDiscount, @NonNull TextView tvActualAmountPaid,
      @NonNull TextView tvActualAmountPaidTitle, @NonNull TextView tvCancelTime,
      @NonNull TextView tvCreationTime, @NonNull TextView tvGiveAmount,
      @NonNull TextView tvGiveAmountTitle, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvPaymentTime, @NonNull TextView tvPaymentType,
      @NonNull TextView tvTradeNumber, @NonNull TextView tvUnsubscribeTime) {
    this.rootView = rootView;
    this.clEmail = clEmail;
    this.includeEsimInstallGuide = includeEsimInstallGuide;
    this.layoutActualReceived = layoutActualReceived;
    this.layoutTotal = layoutTotal;
    this.llCancelTime = llCancelTime;
    this.llCreationTime = llCreationTime;
    this.llDeviceName = llDeviceName;
    this.llDiscount = llDiscount;
    this.llOrderNumber = llOrderNumber;
    this.llPaymentTime = llPaymentTime;
    this.llPaymentType = llPaymentType;
    this.llSimCardName = llSimCardName;
    this.llTradeNumber = llTradeNumber;
    this.llUnsubscribeTime = llUnsubscribeTime;
    this.rvDiscount = rvDiscount;
    this.tvActualAmountPaid = tvActualAmountPaid;
    this.tvActualAmountPaidTitle = tvActualAmountPaidTitle;
    this.tvCancelTime = tvCancelTime;
    this.tvCreationTime = tvCreationTime;
    this.tvGiveAmount = tvGiveAmount;
    this.tvGiveAmountTitle = tvGiveAmountTitle;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentTime = tvPaymentTime;
    this.tvPaymentType = tvPaymentType;
    this.tvTradeNumber = tvTradeNumber;
    this.tvUnsubscribeTime = tvUnsubscribeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsBuyPkgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsBuyPkgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached only by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_fragment_order_details_buy_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentOrderDetailsBuyPkgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // All 26 lookups share this block; the first null breaks out with id still set to that child's
    // id, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.cl_email;
      View clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }
      // Binding the included section at once means a child missing inside it throws from
      // UiPersonalOrderSendEmailBinding.bind before include_esim_install_guide is even looked up.
      UiPersonalOrderSendEmailBinding binding_clEmail = UiPersonalOrderSendEmailBinding.bind(clEmail);

      id = R.id.include_esim_install_guide;
      View includeEsimInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (includeEsimInstallGuide == null) {
        break missingId;
      }
      UiPersonalEsimInstallGuideBinding binding_includeEsimInstallGuide = UiPersonalEsimInstallGuideBinding.bind(includeEsimInstallGuide);

      id = R.id.layout_actual_received;
      // The typed assignment casts the found view, so a view of another type under this id fails
      // with ClassCastException rather than breaking to the error path.
      RelativeLayout layoutActualReceived = ViewBindings.findChildViewById(rootView, id);
      if (layoutActualReceived == null) {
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

      id = R.id.llCreationTime;
      LinearLayout llCreationTime = ViewBindings.findChildViewById(rootView, id);
      if (llCreationTime == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      View llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }
      // Seventh lookup; only the wrapped binding is kept, not the raw view.
      UiPersonalOrderDeviceNameBinding binding_llDeviceName = UiPersonalOrderDeviceNameBinding.bind(llDeviceName);

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llOrderNumber;
      LinearLayout llOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.llPaymentTime;
      LinearLayout llPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentTime == null) {
        break missingId;
      }

      id = R.id.llPaymentType;
      LinearLayout llPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentType == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds and ll_sim_card_name is absent, the check below
      // breaks with id equal to R.id.ll_sim_card_name, so no later views are searched and the
      // nested bind never runs.
      id = R.id.ll_sim_card_name;
      View llSimCardName = ViewBindings.findChildViewById(rootView, id);
      if (llSimCardName == null) {
        break missingId;
      }
      UiPersonalOrderSimCardNameBinding binding_llSimCardName = UiPersonalOrderSimCardNameBinding.bind(llSimCardName);

      id = R.id.llTradeNumber;
      LinearLayout llTradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (llTradeNumber == null) {
        break missingId;
      }

      id = R.id.llUnsubscribeTime;
      LinearLayout llUnsubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (llUnsubscribeTime == null) {
        break missingId;
      }

      id = R.id.rvDiscount;
      RecyclerView rvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscount == null) {
        break missingId;
      }

      // The amount and its title are separate views under separate ids, and each must exist on its
      // own for bind to succeed.
      id = R.id.tvActualAmountPaid;
      TextView tvActualAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmountPaid == null) {
        break missingId;
      }

      id = R.id.tvActualAmountPaidTitle;
      TextView tvActualAmountPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmountPaidTitle == null) {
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

      id = R.id.tvGiveAmountTitle;
      TextView tvGiveAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveAmountTitle == null) {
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

      id = R.id.tvUnsubscribeTime;
      TextView tvUnsubscribeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribeTime == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many arguments share a type,
      // so swapping two of the same type would still compile but store the wrong views in the
      // fields.
      return new UiPersonalFragmentOrderDetailsBuyPkgBinding((LinearLayout) rootView,
          binding_clEmail, binding_includeEsimInstallGuide, layoutActualReceived, layoutTotal,
          llCancelTime, llCreationTime, binding_llDeviceName, llDiscount, llOrderNumber,
          llPaymentTime, llPaymentType, binding_llSimCardName, llTradeNumber, llUnsubscribeTime,
          rvDiscount, tvActualAmountPaid, tvActualAmountPaidTitle, tvCancelTime, tvCreationTime,
          tvGiveAmount, tvGiveAmountTitle, tvOrderNumber, tvPaymentTime, tvPaymentType,
          tvTradeNumber, tvUnsubscribeTime);
    }
    // Each lookup sets id before its null check, so the value here is the failing child's id,
    // which getResourceName turns into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
