/*
 * Binds a FrameLayout-rooted layout to typed references for eighteen child views, so callers can
 * use the children without searching for them again. The two inflate overloads inflate the layout
 * and pass its root to bind, or a caller can pass an already inflated root to bind directly. bind
 * resolves each child by resource id in a fixed order. It builds the object only when every lookup
 * succeeds; otherwise it throws with the name of the first id it could not find. Every field is
 * final and set once by the private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Instances come only from bind, since the constructor is private, so every object holds a
 * non-null reference for each listed child.
 */
public final class UiPersonalFragmentFlowMigrateOtherAccountBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the passed view to FrameLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPullDown;

  @NonNull
  public final LinearLayout llImei;

  @NonNull
  public final LinearLayout llNoSupport;

  @NonNull
  public final LinearLayout llSelectCountryCode;

  /**
   * The view with id ll_select_device must really be a ConstraintLayout, because bind assigns the
   * lookup result to this type.
   */
  @NonNull
  public final ConstraintLayout llSelectDevice;

  @NonNull
  public final LinearLayout llSupport;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvFlowName;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvSelectDevice;

  @NonNull
  public final TextView tvSwitchInputAccountType;

  /**
   * Declared as a plain View, so a view of any class carrying v_line satisfies bind.
   */
  @NonNull
  public final View vLine;

  /**
   * Only stores the references and checks nothing itself; it relies on bind having resolved every
   * argument to a non-null view of the right type.
   */
  private UiPersonalFragmentFlowMigrateOtherAccountBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etAccount, @NonNull ImageView ivClear, @NonNull ImageView ivMore,
      @NonNull ImageView ivPullDown, @NonNull LinearLayout llImei,
      @NonNull LinearLayout llNoSupport, @NonNull LinearLayout llSelectCountryCode,
      @NonNull ConstraintLayout llSelectDevice, @NonNull LinearLayout llSupport,
      @NonNull TextView tvAccount, @NonNull TextView tvConfirm, @NonNull TextView tvCountryCode,
      @NonNull TextView tvDevice, @NonNull TextView tvFlowName, @NonNull TextView tvImei,
      @NonNull TextView tvSelectDevice, @NonNull TextView tvSwitchInputAccountType,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivClear = ivClear;
    this.ivMore = ivMore;
    this.ivPullDown = ivPullDown;
    this.llImei = llImei;
    this.llNoSupport = llNoSupport;
    this.llSelectCountryCode = llSelectCountryCode;
    this.llSelectDevice = llSelectDevice;
    this.llSupport = llSupport;
    this.tvAccount = tvAccount;
    this.tvConfirm = tvConfirm;
    this.tvCountryCode = tvCountryCode;
    this.tvDevice = tvDevice;
    this.tvFlowName = tvFlowName;
    this.tvImei = tvImei;
    this.tvSelectDevice = tvSelectDevice;
    this.tvSwitchInputAccountType = tvSwitchInputAccountType;
    this.vLine = vLine;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive the root's layout parameters from, and
   * nothing is attached.
   */
  @NonNull
  public static UiPersonalFragmentFlowMigrateOtherAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentFlowMigrateOtherAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; passing parent still
    // lets the inflater build layout parameters that fit that container.
    View root = inflater.inflate(R.layout.ui_personal_fragment_flow_migrate_other_account, parent, false);
    // Attaching needs a real parent: a null parent with attachToParent true fails at addView with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are resolved only after any attach, so a layout lacking a required view throws here
    // even though its root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentFlowMigrateOtherAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id has to be assigned before each lookup, because the code after the block reads it to
      // report which view was missing.
      id = R.id.et_account;
      // The result is cast to the declared variable type at this assignment, so a view of another
      // class with this id throws ClassCastException instead of reaching the null check.
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pull_down;
      ImageView ivPullDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDown == null) {
        break missingId;
      }

      id = R.id.ll_imei;
      LinearLayout llImei = ViewBindings.findChildViewById(rootView, id);
      if (llImei == null) {
        break missingId;
      }

      id = R.id.ll_no_support;
      LinearLayout llNoSupport = ViewBindings.findChildViewById(rootView, id);
      if (llNoSupport == null) {
        break missingId;
      }

      id = R.id.ll_select_country_code;
      LinearLayout llSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCountryCode == null) {
        break missingId;
      }

      id = R.id.ll_select_device;
      ConstraintLayout llSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDevice == null) {
        break missingId;
      }

      id = R.id.ll_support;
      LinearLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_flow_name;
      TextView tvFlowName = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowName == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_select_device;
      TextView tvSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDevice == null) {
        break missingId;
      }

      id = R.id.tv_switch_input_account_type;
      TextView tvSwitchInputAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchInputAccountType == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found, so a root of another type
      // throws ClassCastException here even when all ids are present.
      return new UiPersonalFragmentFlowMigrateOtherAccountBinding((FrameLayout) rootView, etAccount,
          ivClear, ivMore, ivPullDown, llImei, llNoSupport, llSelectCountryCode, llSelectDevice,
          llSupport, tvAccount, tvConfirm, tvCountryCode, tvDevice, tvFlowName, tvImei,
          tvSelectDevice, tvSwitchInputAccountType, vLine);
    }
    // Turns the numeric id into its full resource name. For example, a missing v_line gives
    // "Missing required view with ID: com.ixvonia.connect:id/v_line".
    String missingId = rootView.getResources().getResourceName(id);
    // The block's only normal exit is the return above, so reaching this line means a break fired;
    // the message names one view even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
