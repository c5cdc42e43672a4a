/*
 * Inflates the gy_layout_service layout, or wraps a tree already inflated from it, and gives
 * callers typed, final references to its RelativeLayout root and to sixteen views found under that
 * root by id. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so every instance has passed the full set of lookups. The lookup order in bind
 * matters only when something fails: the first id that finds no view stops binding, and that id is
 * the one named in the thrown exception. The fields never change after construction, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class GyLayoutServiceBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot; bind sets it and rlServiceContainer to the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final ConstraintLayout clTrialService;

  @NonNull
  public final LinearLayout lyCurrentService;

  @NonNull
  public final LinearLayout lyPackageList;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlServiceContainer;

  @NonNull
  public final RecyclerView rvServicePackage;

  @NonNull
  public final View serviceLine;

  @NonNull
  public final TextView tvPeriodValidity;

  @NonNull
  public final TextView tvPeriodValidityTitle;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvServicePackageTitle;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvTrialPeriodValidity;

  @NonNull
  public final TextView tvTrialPeriodValidityTitle;

  @NonNull
  public final TextView tvTrialRemainTime;

  @NonNull
  public final TextView tvTrialServiceRemainTimeTitle;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the
   * arguments is null.
   */
  private GyLayoutServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clService, @NonNull ConstraintLayout clTrialService,
      @NonNull LinearLayout lyCurrentService, @NonNull LinearLayout lyPackageList,
      @NonNull RelativeLayout rlServiceContainer, @NonNull RecyclerView rvServicePackage,
      @NonNull View serviceLine, @NonNull TextView tvPeriodValidity,
      @NonNull TextView tvPeriodValidityTitle, @NonNull TextView tvRemainTime,
      @NonNull TextView tvServicePackageTitle, @NonNull TextView tvServiceTitle,
      @NonNull TextView tvTrialPeriodValidity, @NonNull TextView tvTrialPeriodValidityTitle,
      @NonNull TextView tvTrialRemainTime, @NonNull TextView tvTrialServiceRemainTimeTitle,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.clService = clService;
    this.clTrialService = clTrialService;
    this.lyCurrentService = lyCurrentService;
    this.lyPackageList = lyPackageList;
    this.rlServiceContainer = rlServiceContainer;
    this.rvServicePackage = rvServicePackage;
    this.serviceLine = serviceLine;
    this.tvPeriodValidity = tvPeriodValidity;
    this.tvPeriodValidityTitle = tvPeriodValidityTitle;
    this.tvRemainTime = tvRemainTime;
    this.tvServicePackageTitle = tvServicePackageTitle;
    this.tvServiceTitle = tvServiceTitle;
    this.tvTrialPeriodValidity = tvTrialPeriodValidity;
    this.tvTrialPeriodValidityTitle = tvTrialPeriodValidityTitle;
    this.tvTrialRemainTime = tvTrialRemainTime;
    this.tvTrialServiceRemainTimeTitle = tvTrialServiceRemainTimeTitle;
    this.tvUpgrade = tvUpgrade;
  }

  /**
   * The return type is RelativeLayout rather than View, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are not applied until it is added to a container.
   */
  @NonNull
  public static GyLayoutServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static GyLayoutServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false so that the returned view is the inflated root and not the parent, which bind
    // needs because it casts its argument to RelativeLayout.
    View root = inflater.inflate(R.layout.gy_layout_service, parent, false);
    // Adding by hand keeps the LayoutParams made above. bind runs after the add, so if a lookup
    // fails, the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required child that is missing. A
   * ClassCastException is thrown instead when the root is not a RelativeLayout or a found view is
   * not of its field's type.
   */
  @NonNull
  public static GyLayoutServiceBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its id for the error below.
    int id;
    // Code after this block can be reached only by a break, since the block ends in a return.
    // Every break follows an assignment to id, so id is definitely assigned there.
    missingId: {
      // Example of the order: if both cl_service and tv_upgrade were absent, the exception would
      // name cl_service, because it is checked first.
      id = R.id.cl_service;
      ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      id = R.id.cl_trial_service;
      ConstraintLayout clTrialService = ViewBindings.findChildViewById(rootView, id);
      if (clTrialService == null) {
        break missingId;
      }

      id = R.id.ly_current_service;
      LinearLayout lyCurrentService = ViewBindings.findChildViewById(rootView, id);
      if (lyCurrentService == null) {
        break missingId;
      }

      id = R.id.ly_package_list;
      LinearLayout lyPackageList = ViewBindings.findChildViewById(rootView, id);
      if (lyPackageList == null) {
        break missingId;
      }

      // No id update or null check is needed here: a cast cannot give null. A root of another type
      // throws a ClassCastException at this line, before rv_service_package and the views after it
      // are searched.
      RelativeLayout rlServiceContainer = (RelativeLayout) rootView;

      id = R.id.rv_service_package;
      RecyclerView rvServicePackage = ViewBindings.findChildViewById(rootView, id);
      if (rvServicePackage == null) {
        break missingId;
      }

      id = R.id.service_line;
      View serviceLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceLine == null) {
        break missingId;
      }

      id = R.id.tv_period_validity;
      TextView tvPeriodValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodValidity == null) {
        break missingId;
      }

      id = R.id.tv_period_validity_title;
      TextView tvPeriodValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodValidityTitle == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_service_package_title;
      TextView tvServicePackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_period_validity;
      TextView tvTrialPeriodValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriodValidity == null) {
        break missingId;
      }

      id = R.id.tv_trial_period_validity_title;
      TextView tvTrialPeriodValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriodValidityTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_remain_time;
      TextView tvTrialRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_trial_service_remain_time_title;
      TextView tvTrialServiceRemainTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialServiceRemainTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so rootView and rlServiceContainer hold
      // the same object.
      return new GyLayoutServiceBinding((RelativeLayout) rootView, clService, clTrialService,
          lyCurrentService, lyPackageList, rlServiceContainer, rvServicePackage, serviceLine,
          tvPeriodValidity, tvPeriodValidityTitle, tvRemainTime, tvServicePackageTitle,
          tvServiceTitle, tvTrialPeriodValidity, tvTrialPeriodValidityTitle, tvTrialRemainTime,
          tvTrialServiceRemainTimeTitle, tvUpgrade);
    }
    // Converts the failing id into its qualified package:type/entry name, so the message names the
    // view from the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a view the layout lacks as a NullPointerException, with the resource name appended
    // to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
