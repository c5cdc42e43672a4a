/*
 * Binds the views of the ui_personal_activity_balance layout to typed final fields, so callers
 * reach each widget without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind; callers that inflated the tree themselves can call bind directly. bind
 * resolves every child by id and passes the results to the private constructor. An instance
 * therefore exists only when all seventeen children were found and the root is a
 * CoordinatorLayout, and getRoot returns that same root object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvonia.connect.R;

/**
 * Implements ViewBinding so that code written against the interface can take this binding and call
 * getRoot on it.
 */
public final class UiPersonalActivityBalanceBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and reached through getRoot with its
   * concrete CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching R.id, for example appBar
   * from R.id.app_bar and fLRechargeCard from R.id.fLRechargeCard. Each is set once in the
   * constructor.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final ConstraintLayout clRedeemPoints;

  @NonNull
  public final FrameLayout fLRechargeCard;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final LinearLayout llCardList;

  @NonNull
  public final RecyclerView rechargeCardList;

  @NonNull
  public final LinearLayout rechargeLabel;

  @NonNull
  public final TextView rechargeLabel1;

  @NonNull
  public final TextView rechargeLabel2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvCustomize;

  @NonNull
  public final TextView tvOneClickRedemption;

  @NonNull
  public final TextView tvRechargeCard;

  @NonNull
  public final TextView tvRedeemPoints;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already checked against null and stores them without checking again.
   */
  private UiPersonalActivityBalanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView balanceLabel, @NonNull TextView balanceValue,
      @NonNull ConstraintLayout clRedeemPoints, @NonNull FrameLayout fLRechargeCard,
      @NonNull FrameLayout flParent, @NonNull LinearLayout llCardList,
      @NonNull RecyclerView rechargeCardList, @NonNull LinearLayout rechargeLabel,
      @NonNull TextView rechargeLabel1, @NonNull TextView rechargeLabel2, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvCustomize,
      @NonNull TextView tvOneClickRedemption, @NonNull TextView tvRechargeCard,
      @NonNull TextView tvRedeemPoints) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.clRedeemPoints = clRedeemPoints;
    this.fLRechargeCard = fLRechargeCard;
    this.flParent = flParent;
    this.llCardList = llCardList;
    this.rechargeCardList = rechargeCardList;
    this.rechargeLabel = rechargeLabel;
    this.rechargeLabel1 = rechargeLabel1;
    this.rechargeLabel2 = rechargeLabel2;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCustomize = tvCustomize;
    this.tvOneClickRedemption = tvOneClickRedemption;
    this.tvRechargeCard = tvRechargeCard;
    this.tvRedeemPoints = tvRedeemPoints;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the object that was passed to bind, narrowed to CoordinatorLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build LayoutParams for the root, so
    // the root carries none until it is added to some ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are resolved against that container.
    // Attachment is passed as false so the view is added below, and only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.ui_personal_activity_balance, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument overload never takes
    // this branch because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes after the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityBalanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    // The block ends with a return, so control leaves it without returning only through a break;
    // the code after the block runs only for a missing view.
    missingId: {
      // id is set before each lookup so that, at a break, it still holds the id of the view that
      // was not found.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.cl_redeem_points;
      ConstraintLayout clRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (clRedeemPoints == null) {
        break missingId;
      }

      id = R.id.fLRechargeCard;
      FrameLayout fLRechargeCard = ViewBindings.findChildViewById(rootView, id);
      if (fLRechargeCard == null) {
        break missingId;
      }

      id = R.id.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.ll_card_list;
      LinearLayout llCardList = ViewBindings.findChildViewById(rootView, id);
      if (llCardList == null) {
        break missingId;
      }

      id = R.id.recharge_card_list;
      RecyclerView rechargeCardList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCardList == null) {
        break missingId;
      }

      id = R.id.recharge_label;
      LinearLayout rechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLabel == null) {
        break missingId;
      }

      id = R.id.recharge_label_1;
      TextView rechargeLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLabel1 == null) {
        break missingId;
      }

      id = R.id.recharge_label_2;
      TextView rechargeLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLabel2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_customize;
      TextView tvCustomize = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomize == null) {
        break missingId;
      }

      id = R.id.tv_one_click_redemption;
      TextView tvOneClickRedemption = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickRedemption == null) {
        break missingId;
      }

      id = R.id.tvRechargeCard;
      TextView tvRechargeCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCard == null) {
        break missingId;
      }

      id = R.id.tv_redeem_points;
      TextView tvRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPoints == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, and it runs
      // only after all seventeen lookups have succeeded.
      return new UiPersonalActivityBalanceBinding((CoordinatorLayout) rootView, appBar, balanceLabel,
          balanceValue, clRedeemPoints, fLRechargeCard, flParent, llCardList, rechargeCardList,
          rechargeLabel, rechargeLabel1, rechargeLabel2, toolbar, toolbarLayout, tvCustomize,
          tvOneClickRedemption, tvRechargeCard, tvRedeemPoints);
    }
    // getResourceName turns the int id into package:type/entry form. If only R.id.balance_value
    // were absent, app_bar and balance_label pass, id stays at balance_value, and the message ends
    // with <package>:id/balance_value.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception propagates out of bind and out of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
