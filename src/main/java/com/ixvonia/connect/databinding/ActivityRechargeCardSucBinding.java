/*
 * Binds the activity_recharge_card_suc layout, whose root is a ScrollView, to seven typed child
 * views: a FrameLayout, an ImageButton and five TextViews. inflate creates the tree and forwards
 * its root to bind. bind resolves each id in turn, builds the binding only when all seven are
 * present, and otherwise throws with the first missing id. Each field is final and points at the
 * live view, not a copy.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Instances exist only through inflate or bind, because the constructor is private.
 */
public final class ActivityRechargeCardSucBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flCustomer;

  /**
   * Declared as ImageButton, so the view with id iv_back must be an ImageButton or a subclass.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final TextView tvCheckData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResultTips;

  @NonNull
  public final TextView tvReturnHome;

  @NonNull
  public final TextView tvValue;

  private ActivityRechargeCardSucBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout flCustomer, @NonNull ImageButton ivBack, @NonNull TextView tvCheckData,
      @NonNull TextView tvName, @NonNull TextView tvResultTips, @NonNull TextView tvReturnHome,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.flCustomer = flCustomer;
    this.ivBack = ivBack;
    this.tvCheckData = tvCheckData;
    this.tvName = tvName;
    this.tvResultTips = tvResultTips;
    this.tvReturnHome = tvReturnHome;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeCardSucBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeCardSucBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachToParent is honoured by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recharge_card_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeCardSucBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Lookups follow field order, from fl_customer to tv_value. A layout lacking both tv_name and
    // tv_value reports tv_name.
    missingId: {
      id = R.id.fl_customer;
      FrameLayout flCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flCustomer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_check_data;
      TextView tvCheckData = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckData == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_result_tips;
      TextView tvResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTips == null) {
        break missingId;
      }

      id = R.id.tv_return_home;
      TextView tvReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHome == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, otherwise it throws
      // ClassCastException after all lookups have passed.
      return new ActivityRechargeCardSucBinding((ScrollView) rootView, flCustomer, ivBack,
          tvCheckData, tvName, tvResultTips, tvReturnHome, tvValue);
    }
    // getResourceName yields the package:type/entry form, so the message ends with something like
    // the app package followed by id/tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
