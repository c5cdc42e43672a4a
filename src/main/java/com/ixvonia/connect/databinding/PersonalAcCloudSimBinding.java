/*
 * Binds the personal_ac_cloud_sim layout: an ImageButton, a ListView, two LinearLayouts, three
 * RelativeLayouts and four TextViews under a LinearLayout root. inflate makes the tree and calls
 * bind, which fetches the eleven views in id order. The binding is built only when every one of
 * them is present. Otherwise bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_ac_cloud_sim. Every field is non-null once bind succeeds.
 */
public final class PersonalAcCloudSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.iv_back is also looked up by PersonalAcSimBinding, and each binding resolves it only
   * within its own root.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final RelativeLayout rlGoStore;

  @NonNull
  public final RelativeLayout rlNetworkOptimization;

  @NonNull
  public final RelativeLayout rlPayAsYouGo;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceUnit;

  @NonNull
  public final TextView tvDataUsage;

  @NonNull
  public final TextView tvGoodsCount;

  /**
   * Takes eleven children plus the root. The private constructor only stores references and checks
   * nothing, relying on bind for non-null values.
   */
  private PersonalAcCloudSimBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ivBack,
      @NonNull ListView list, @NonNull LinearLayout llBalance, @NonNull LinearLayout llGoods,
      @NonNull RelativeLayout rlGoStore, @NonNull RelativeLayout rlNetworkOptimization,
      @NonNull RelativeLayout rlPayAsYouGo, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceUnit, @NonNull TextView tvDataUsage,
      @NonNull TextView tvGoodsCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.list = list;
    this.llBalance = llBalance;
    this.llGoods = llGoods;
    this.rlGoStore = rlGoStore;
    this.rlNetworkOptimization = rlNetworkOptimization;
    this.rlPayAsYouGo = rlPayAsYouGo;
    this.tvBalance = tvBalance;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvDataUsage = tvDataUsage;
    this.tvGoodsCount = tvGoodsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcCloudSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcCloudSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate. The root is added with addView only when
    // requested, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_ac_cloud_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcCloudSimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step overwrites id before its lookup, so a break always leaves the id of the lookup
    // that just returned null.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      // The three RelativeLayout ids are checked after both LinearLayout ids, so a missing
      // ll_goods is reported before any missing rl_ view.
      id = R.id.rl_go_store;
      RelativeLayout rlGoStore = ViewBindings.findChildViewById(rootView, id);
      if (rlGoStore == null) {
        break missingId;
      }

      id = R.id.rl_network_optimization;
      RelativeLayout rlNetworkOptimization = ViewBindings.findChildViewById(rootView, id);
      if (rlNetworkOptimization == null) {
        break missingId;
      }

      id = R.id.rl_pay_as_you_go;
      RelativeLayout rlPayAsYouGo = ViewBindings.findChildViewById(rootView, id);
      if (rlPayAsYouGo == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_unit;
      TextView tvBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_data_usage;
      TextView tvDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsage == null) {
        break missingId;
      }

      // tv_goods_count is the last check. If it alone is missing, all ten earlier views were found
      // and then discarded when the exception is thrown.
      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      // The arguments must stay in constructor order. Several adjacent parameters share a type, so
      // a misordering still compiles.
      return new PersonalAcCloudSimBinding((LinearLayout) rootView, ivBack, list, llBalance,
          llGoods, rlGoStore, rlNetworkOptimization, rlPayAsYouGo, tvBalance, tvBalanceUnit,
          tvDataUsage, tvGoodsCount);
    }
    // Example: with every view present except rl_pay_as_you_go, the seventh lookup returns null
    // and id stays R.id.rl_pay_as_you_go. Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
