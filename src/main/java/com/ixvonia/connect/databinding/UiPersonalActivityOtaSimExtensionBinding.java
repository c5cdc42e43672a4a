/*
 * Wraps a view tree inflated from R.layout.ui_personal_activity_ota_sim_extension in an object
 * that holds typed references to the root FrameLayout and nineteen of its child views. Callers get
 * an instance from inflate, which builds the tree and hands its root to bind, or they call bind
 * directly on a root they already hold. bind resolves each child by ID in a fixed order. It then
 * either builds the binding with every reference set, or throws an exception that names the first
 * ID it could not find. The object holds no state beyond these final view references.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityOtaSimExtensionBinding implements ViewBinding {
  /**
   * The FrameLayout the binding was built from. bind casts the given root to this type, so the
   * layout's top-level element must be a FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomViewToBuy;

  @NonNull
  public final Button btnExtensionToPay;

  @NonNull
  public final CoordinatorLayout contentView;

  @NonNull
  public final FrameLayout flExtensionSimIcon;

  /**
   * Declared as a TextView, so the layout's view with ID iv_extension_iccid must be a TextView or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final TextView ivExtensionIccid;

  @NonNull
  public final ImageView ivExtensionSimIcon;

  @NonNull
  public final ImageView ivMessageBg;

  @NonNull
  public final LinearLayout llExtensionSimInfo;

  @NonNull
  public final LinearLayout llOtaSimExtension;

  @NonNull
  public final LinearLayout otaSimExtensionContainer;

  @NonNull
  public final LinearLayout otaSimExtensionDescription;

  @NonNull
  public final NestedScrollView otaSimExtensionNestedScrollview;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView rvPkgExtension;

  @NonNull
  public final TextView tvExtensionEffectiveTime;

  @NonNull
  public final TextView tvExtensionRealPrice;

  @NonNull
  public final TextView tvOtaSimChooseType;

  @NonNull
  public final TextView tvSimExtensionDescription;

  @NonNull
  public final TextView tvSimExtensionDescriptionContent;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there; the constructor only stores them.
   */
  private UiPersonalActivityOtaSimExtensionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomViewToBuy, @NonNull Button btnExtensionToPay,
      @NonNull CoordinatorLayout contentView, @NonNull FrameLayout flExtensionSimIcon,
      @NonNull TextView ivExtensionIccid, @NonNull ImageView ivExtensionSimIcon,
      @NonNull ImageView ivMessageBg, @NonNull LinearLayout llExtensionSimInfo,
      @NonNull LinearLayout llOtaSimExtension, @NonNull LinearLayout otaSimExtensionContainer,
      @NonNull LinearLayout otaSimExtensionDescription,
      @NonNull NestedScrollView otaSimExtensionNestedScrollview, @NonNull LinearLayout parentView,
      @NonNull RecyclerView rvPkgExtension, @NonNull TextView tvExtensionEffectiveTime,
      @NonNull TextView tvExtensionRealPrice, @NonNull TextView tvOtaSimChooseType,
      @NonNull TextView tvSimExtensionDescription,
      @NonNull TextView tvSimExtensionDescriptionContent) {
    this.rootView = rootView;
    this.bottomViewToBuy = bottomViewToBuy;
    this.btnExtensionToPay = btnExtensionToPay;
    this.contentView = contentView;
    this.flExtensionSimIcon = flExtensionSimIcon;
    this.ivExtensionIccid = ivExtensionIccid;
    this.ivExtensionSimIcon = ivExtensionSimIcon;
    this.ivMessageBg = ivMessageBg;
    this.llExtensionSimInfo = llExtensionSimInfo;
    this.llOtaSimExtension = llOtaSimExtension;
    this.otaSimExtensionContainer = otaSimExtensionContainer;
    this.otaSimExtensionDescription = otaSimExtensionDescription;
    this.otaSimExtensionNestedScrollview = otaSimExtensionNestedScrollview;
    this.parentView = parentView;
    this.rvPkgExtension = rvPkgExtension;
    this.tvExtensionEffectiveTime = tvExtensionEffectiveTime;
    this.tvExtensionRealPrice = tvExtensionRealPrice;
    this.tvOtaSimChooseType = tvOtaSimChooseType;
    this.tvSimExtensionDescription = tvSimExtensionDescription;
    this.tvSimExtensionDescriptionContent = tvSimExtensionDescriptionContent;
  }

  /**
   * Returns the stored root exactly as given to bind, not one of the children found beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root gets no layout params from a container and
   * is added to no view group.
   */
  @NonNull
  public static UiPersonalActivityOtaSimExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOtaSimExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params for the root and never
    // attaches it itself; attaching is left to the addView call below, and the inflated root, not
    // the parent, is bound and returned either way.
    View root = inflater.inflate(R.layout.ui_personal_activity_ota_sim_extension, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, as long as every ID below is present with
   * a compatible view class.
   */
  @NonNull
  public static UiPersonalActivityOtaSimExtensionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported after the block.
    int id;
    // Each null check breaks out of this labelled block to the throw below; only a run where all
    // nineteen lookups succeed reaches the return.
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest. For example, if both btn_extension_to_pay and tv_extension_real_price are
      // absent, only btn_extension_to_pay is reported.
      id = R.id.bottom_view_to_buy;
      // The generic lookup returns the view typed as the variable. A view that has this ID but
      // belongs to another class makes the assignment throw ClassCastException before the null
      // check runs.
      RelativeLayout bottomViewToBuy = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewToBuy == null) {
        break missingId;
      }

      id = R.id.btn_extension_to_pay;
      Button btnExtensionToPay = ViewBindings.findChildViewById(rootView, id);
      if (btnExtensionToPay == null) {
        break missingId;
      }

      id = R.id.contentView;
      CoordinatorLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fl_extension_sim_icon;
      FrameLayout flExtensionSimIcon = ViewBindings.findChildViewById(rootView, id);
      if (flExtensionSimIcon == null) {
        break missingId;
      }

      id = R.id.iv_extension_iccid;
      TextView ivExtensionIccid = ViewBindings.findChildViewById(rootView, id);
      if (ivExtensionIccid == null) {
        break missingId;
      }

      id = R.id.iv_extension_sim_icon;
      ImageView ivExtensionSimIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExtensionSimIcon == null) {
        break missingId;
      }

      id = R.id.iv_message_bg;
      ImageView ivMessageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageBg == null) {
        break missingId;
      }

      id = R.id.ll_extension_sim_info;
      LinearLayout llExtensionSimInfo = ViewBindings.findChildViewById(rootView, id);
      if (llExtensionSimInfo == null) {
        break missingId;
      }

      id = R.id.ll_ota_sim_extension;
      LinearLayout llOtaSimExtension = ViewBindings.findChildViewById(rootView, id);
      if (llOtaSimExtension == null) {
        break missingId;
      }

      id = R.id.ota_sim_extension_container;
      LinearLayout otaSimExtensionContainer = ViewBindings.findChildViewById(rootView, id);
      if (otaSimExtensionContainer == null) {
        break missingId;
      }

      id = R.id.ota_sim_extension_description;
      LinearLayout otaSimExtensionDescription = ViewBindings.findChildViewById(rootView, id);
      if (otaSimExtensionDescription == null) {
        break missingId;
      }

      id = R.id.ota_sim_extension_nested_scrollview;
      NestedScrollView otaSimExtensionNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (otaSimExtensionNestedScrollview == null) {
        break missingId;
      }

      // This parentView is a descendant found by its own ID, not the root FrameLayout.
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.rv_pkg_extension;
      RecyclerView rvPkgExtension = ViewBindings.findChildViewById(rootView, id);
      if (rvPkgExtension == null) {
        break missingId;
      }

      id = R.id.tv_extension_effective_time;
      TextView tvExtensionEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensionEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_extension_real_price;
      TextView tvExtensionRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensionRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_ota_sim_choose_type;
      TextView tvOtaSimChooseType = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaSimChooseType == null) {
        break missingId;
      }

      id = R.id.tv_sim_extension_description;
      TextView tvSimExtensionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSimExtensionDescription == null) {
        break missingId;
      }

      id = R.id.tv_sim_extension_description_content;
      TextView tvSimExtensionDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSimExtensionDescriptionContent == null) {
        break missingId;
      }

      // The root cast is made only after every lookup has passed; a top-level view that is not a
      // FrameLayout throws ClassCastException here.
      return new UiPersonalActivityOtaSimExtensionBinding((FrameLayout) rootView, bottomViewToBuy,
          btnExtensionToPay, contentView, flExtensionSimIcon, ivExtensionIccid, ivExtensionSimIcon,
          ivMessageBg, llExtensionSimInfo, llOtaSimExtension, otaSimExtensionContainer,
          otaSimExtensionDescription, otaSimExtensionNestedScrollview, parentView, rvPkgExtension,
          tvExtensionEffectiveTime, tvExtensionRealPrice, tvOtaSimChooseType,
          tvSimExtensionDescription, tvSimExtensionDescriptionContent);
    }
    // Reached only through a break, so id is the missing view's ID; getResourceName turns it into
    // the full package:type/entry resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a bind failure
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
