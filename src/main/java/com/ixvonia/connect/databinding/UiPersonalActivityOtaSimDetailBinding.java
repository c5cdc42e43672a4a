/*
 * Holds the root and nineteen required child views of one layout as final fields, typed from plain
 * View up to RecyclerView, a SmartRefreshLayout and a SemiCircleProgressBar. Either inflate
 * overload inflates the layout without letting the inflater attach it, optionally adds it to the
 * parent by hand, and passes the root to bind. bind looks up each child under the root by ID in a
 * fixed order and stops at the first one that is absent. It builds the binding through the private
 * constructor only when all nineteen are found. The binding keeps references only and sets no
 * text, listeners or adapters on the views.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.ixvonia.ui.personal.view.SemiCircleProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for ui_personal_activity_ota_sim_detail. Every field is non-null once bind succeeds.
 */
public final class UiPersonalActivityOtaSimDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same view it searched, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiCircleProgressBar arcProgressBar;

  @NonNull
  public final Button btnOtaSimCopy;

  @NonNull
  public final Button btnOtaSimDelay;

  @NonNull
  public final ConstraintLayout clBenefits;

  @NonNull
  public final ImageView ivIccidHide;

  @NonNull
  public final ImageView ivSimIcon;

  @NonNull
  public final LinearLayout llPkgList;

  @NonNull
  public final RecyclerView rvPkgList;

  @NonNull
  public final SmartRefreshLayout srOtaSimDetail;

  @NonNull
  public final TextView tvBenefitsNum;

  @NonNull
  public final TextView tvOtaSimEffectiveTime;

  @NonNull
  public final TextView tvOtaSimIccid;

  @NonNull
  public final TextView tvOtaSimMore;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageTitle;

  @NonNull
  public final TextView tvRemainingHighData;

  @NonNull
  public final TextView tvUsedData;

  @NonNull
  public final TextView tvUsedDataTitle;

  /**
   * Typed as plain View, so any widget class in the layout satisfies this lookup without a cast
   * failure.
   */
  @NonNull
  public final View vAllNewRedPoint;

  /**
   * Private: only bind calls it, after all nineteen lookups succeed, so no field can be null.
   */
  private UiPersonalActivityOtaSimDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SemiCircleProgressBar arcProgressBar, @NonNull Button btnOtaSimCopy,
      @NonNull Button btnOtaSimDelay, @NonNull ConstraintLayout clBenefits,
      @NonNull ImageView ivIccidHide, @NonNull ImageView ivSimIcon, @NonNull LinearLayout llPkgList,
      @NonNull RecyclerView rvPkgList, @NonNull SmartRefreshLayout srOtaSimDetail,
      @NonNull TextView tvBenefitsNum, @NonNull TextView tvOtaSimEffectiveTime,
      @NonNull TextView tvOtaSimIccid, @NonNull TextView tvOtaSimMore,
      @NonNull TextView tvPackageName, @NonNull TextView tvPackageTitle,
      @NonNull TextView tvRemainingHighData, @NonNull TextView tvUsedData,
      @NonNull TextView tvUsedDataTitle, @NonNull View vAllNewRedPoint) {
    this.rootView = rootView;
    this.arcProgressBar = arcProgressBar;
    this.btnOtaSimCopy = btnOtaSimCopy;
    this.btnOtaSimDelay = btnOtaSimDelay;
    this.clBenefits = clBenefits;
    this.ivIccidHide = ivIccidHide;
    this.ivSimIcon = ivSimIcon;
    this.llPkgList = llPkgList;
    this.rvPkgList = rvPkgList;
    this.srOtaSimDetail = srOtaSimDetail;
    this.tvBenefitsNum = tvBenefitsNum;
    this.tvOtaSimEffectiveTime = tvOtaSimEffectiveTime;
    this.tvOtaSimIccid = tvOtaSimIccid;
    this.tvOtaSimMore = tvOtaSimMore;
    this.tvPackageName = tvPackageName;
    this.tvPackageTitle = tvPackageTitle;
    this.tvRemainingHighData = tvRemainingHighData;
    this.tvUsedData = tvUsedData;
    this.tvUsedDataTitle = tvUsedDataTitle;
    this.vAllNewRedPoint = vAllNewRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOtaSimDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOtaSimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because it would then return the parent rather than the
    // new root. The parent is still used to build LayoutParams, and addView below does the
    // attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ui_personal_activity_ota_sim_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOtaSimDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first ID, in this order,
    // that was not found; later IDs are never checked. With both tv_used_data and
    // v_all_new_red_point absent, only tv_used_data is reported.
    missingId: {
      id = R.id.arc_progress_bar;
      // The result is cast to the declared type on assignment, so a view with this ID but another
      // class throws ClassCastException rather than the missing-view NullPointerException.
      SemiCircleProgressBar arcProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (arcProgressBar == null) {
        break missingId;
      }

      id = R.id.btn_ota_sim_copy;
      // The lookup searches every descendant of rootView but never rootView itself, so the root's
      // own ID cannot satisfy any of these lookups.
      Button btnOtaSimCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnOtaSimCopy == null) {
        break missingId;
      }

      id = R.id.btn_ota_sim_delay;
      Button btnOtaSimDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnOtaSimDelay == null) {
        break missingId;
      }

      id = R.id.cl_benefits;
      ConstraintLayout clBenefits = ViewBindings.findChildViewById(rootView, id);
      if (clBenefits == null) {
        break missingId;
      }

      id = R.id.iv_iccid_hide;
      ImageView ivIccidHide = ViewBindings.findChildViewById(rootView, id);
      if (ivIccidHide == null) {
        break missingId;
      }

      id = R.id.iv_sim_icon;
      ImageView ivSimIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSimIcon == null) {
        break missingId;
      }

      id = R.id.ll_pkg_list;
      LinearLayout llPkgList = ViewBindings.findChildViewById(rootView, id);
      if (llPkgList == null) {
        break missingId;
      }

      id = R.id.rv_pkg_list;
      RecyclerView rvPkgList = ViewBindings.findChildViewById(rootView, id);
      if (rvPkgList == null) {
        break missingId;
      }

      id = R.id.sr_ota_sim_detail;
      SmartRefreshLayout srOtaSimDetail = ViewBindings.findChildViewById(rootView, id);
      if (srOtaSimDetail == null) {
        break missingId;
      }

      id = R.id.tv_benefits_num;
      TextView tvBenefitsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsNum == null) {
        break missingId;
      }

      id = R.id.tv_ota_sim_effective_time;
      TextView tvOtaSimEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaSimEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_ota_sim_iccid;
      TextView tvOtaSimIccid = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaSimIccid == null) {
        break missingId;
      }

      id = R.id.tv_ota_sim_more;
      TextView tvOtaSimMore = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaSimMore == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_package_title;
      TextView tvPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_high_data;
      TextView tvRemainingHighData = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingHighData == null) {
        break missingId;
      }

      id = R.id.tv_used_data;
      TextView tvUsedData = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedData == null) {
        break missingId;
      }

      id = R.id.tv_used_data_title;
      TextView tvUsedDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDataTitle == null) {
        break missingId;
      }

      id = R.id.v_all_new_red_point;
      View vAllNewRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vAllNewRedPoint == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown here, after every child was already found.
      return new UiPersonalActivityOtaSimDetailBinding((LinearLayout) rootView, arcProgressBar,
          btnOtaSimCopy, btnOtaSimDelay, clBenefits, ivIccidHide, ivSimIcon, llPkgList, rvPkgList,
          srOtaSimDetail, tvBenefitsNum, tvOtaSimEffectiveTime, tvOtaSimIccid, tvOtaSimMore,
          tvPackageName, tvPackageTitle, tvRemainingHighData, tvUsedData, tvUsedDataTitle,
          vAllNewRedPoint);
    }
    // Only reached through a break. getResourceName turns the raw ID into its package:type/entry
    // name, for example one ending in :id/tv_used_data, and the NullPointerException carries that
    // name; an ID unknown to the resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
