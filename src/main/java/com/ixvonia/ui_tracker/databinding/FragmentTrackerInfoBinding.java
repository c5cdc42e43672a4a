/*
 * Wraps one inflated instance of the fragment_tracker_info layout and exposes each required child
 * view as a typed, final field, so callers reach views without repeated findViewById calls.
 * Control flows from inflate(inflater) into inflate(inflater, parent, attachToParent), which
 * inflates the layout, attaches it by hand when asked and hands the root to bind. bind looks up
 * each child id under that root in a fixed sequence and stops at the first id it cannot find,
 * throwing a NullPointerException that names the resource. When every lookup succeeds, bind passes
 * all the views by position to the private constructor. The instance holds no mutable state, and
 * getRoot returns the same root for the object's whole life.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.ui.common.view.device_card.widget.CircleImageView;
import com.ixvonia.ui_tracker.R;

public final class FragmentTrackerInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot. bind obtains it
   * by casting the View it was given, so a root that is not a ConstraintLayout fails with
   * ClassCastException inside bind, after all child lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.buy_device_button. As with every field, the declared type must match the view
   * class in the layout: bind assigns the result of a generic lookup to a typed local, which
   * inserts a checked cast that throws ClassCastException on a mismatch.
   */
  @NonNull
  public final Button buyDeviceButton;

  @NonNull
  public final Button buyPackageButton;

  /**
   * bind searches for every id from the root, not from a container such as this one. A child can
   * therefore move into or out of this container in the layout without any change here, as long as
   * it stays somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout clBuyItem;

  @NonNull
  public final ConstraintLayout clDescriptionForIcon;

  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final ConstraintLayout clDeviceInfoContent;

  @NonNull
  public final ConstraintLayout clEsimDetails;

  /**
   * Declared as LinearLayout, unlike the ConstraintLayout fields around it. bind looks up
   * R.id.cl_esim_details_content into a LinearLayout local, so changing the container type in the
   * layout means changing this field, its constructor parameter and its bind local together.
   */
  @NonNull
  public final LinearLayout clEsimDetailsContent;

  @NonNull
  public final ConstraintLayout clEsimDetailsData;

  @NonNull
  public final ConstraintLayout clEsimPackage;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clHealthAdvice;

  @NonNull
  public final ConstraintLayout clHealthAdviceContent;

  @NonNull
  public final ConstraintLayout clInstructionForNewbies;

  @NonNull
  public final ConstraintLayout clInstructionForNewbiesContent;

  @NonNull
  public final ConstraintLayout clNotEsimDetails;

  @NonNull
  public final ConstraintLayout clNotPackage;

  @NonNull
  public final ConstraintLayout clPetInfo;

  @NonNull
  public final ConstraintLayout clPetInfoContent;

  @NonNull
  public final ConstraintLayout clReportingFrequency;

  @NonNull
  public final ConstraintLayout clServicePackage;

  /**
   * Same type rule as clEsimDetailsContent: R.id.cl_service_package_content is bound as a
   * LinearLayout, and the layout, this field, the constructor parameter and the bind local must
   * all agree on that type.
   */
  @NonNull
  public final LinearLayout clServicePackageContent;

  @NonNull
  public final ConstraintLayout clServicePackageData;

  @NonNull
  public final ConstraintLayout clVolumeAdjust;

  /**
   * Fields are ordered alphabetically by name (buy, cl, edit, iv, smart, space, tv, v), which is
   * why this Button sits apart from the other two Button fields. The constructor parameters and
   * the lookups in bind follow the same order.
   */
  @NonNull
  public final Button editPetInfoButton;

  /**
   * Typed ImageButton, while the other iv-prefixed fields are ImageView or CircleImageView.
   * ImageButton extends ImageView, so code that needs only ImageView methods works with it, but
   * the layout must still declare an ImageButton (or a subclass) at this id.
   */
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivDeviceInfoTitle;

  @NonNull
  public final ImageView ivEsimDetailsTitle;

  /**
   * Uses CircleImageView imported from the device_card widget package. The binding depends on that
   * class staying at the imported path and on the layout using it at R.id.iv_header.
   */
  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivHealthAdviceTitle;

  @NonNull
  public final ImageView ivInstructionForNewbies;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivNotEsimDetails;

  @NonNull
  public final ImageView ivNotPackage;

  /**
   * Second CircleImageView field, bound from R.id.iv_pet_avatar_info. It follows the same type
   * rule as ivHeader.
   */
  @NonNull
  public final CircleImageView ivPetAvatarInfo;

  @NonNull
  public final ImageView ivPetGenderInfo;

  @NonNull
  public final ImageView ivPetInfoTitle;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivServicePackageTitle;

  /**
   * Bound from R.id.smartRefreshLayout, the only camelCase id in this class; every other id is
   * snake_case. The layout id must keep this exact spelling, or the lookup in bind fails and bind
   * throws.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Bound from R.id.space as an android.widget.Space. It is required like every other field, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space space;

  /**
   * First of the TextView fields. Because so many share this type, swapping two TextView arguments
   * in the constructor call still compiles and silently binds each field to the other view.
   */
  @NonNull
  public final TextView tvCopyImei;

  @NonNull
  public final TextView tvDailyConsumptionTarget;

  @NonNull
  public final TextView tvDailyConsumptionTargetTitle;

  @NonNull
  public final TextView tvDailyDistanceGoal;

  @NonNull
  public final TextView tvDailyDistanceGoalTitle;

  @NonNull
  public final TextView tvDailyTimeGoal;

  @NonNull
  public final TextView tvDailyTimeGoalTitle;

  @NonNull
  public final TextView tvDescriptionForIcon;

  @NonNull
  public final TextView tvDescriptionForIconTitle;

  @NonNull
  public final TextView tvDeviceInfoTitle;

  @NonNull
  public final TextView tvDeviceManual;

  @NonNull
  public final TextView tvDeviceManualVersion;

  @NonNull
  public final TextView tvDeviceRestart;

  @NonNull
  public final TextView tvEsimDetailsTitle;

  @NonNull
  public final TextView tvEsimImsiTitle;

  @NonNull
  public final TextView tvEsimPackage;

  @NonNull
  public final TextView tvEsimPackageInfo;

  @NonNull
  public final TextView tvEsimStatusInfo;

  @NonNull
  public final TextView tvEsimStatusTitle;

  @NonNull
  public final TextView tvFlightMode;

  @NonNull
  public final TextView tvHealthAdviceTitle;

  @NonNull
  public final TextView tvIccidDetails;

  @NonNull
  public final TextView tvIccidTitle;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvImeiTitle;

  @NonNull
  public final TextView tvImsiInfo;

  @NonNull
  public final TextView tvInstructionForNewbiesTitle;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageNameTitle;

  @NonNull
  public final TextView tvPetAvatarInfoTitle;

  @NonNull
  public final TextView tvPetBirthInfo;

  @NonNull
  public final TextView tvPetBirthInfoTitle;

  @NonNull
  public final TextView tvPetGenderInfoTitle;

  @NonNull
  public final TextView tvPetInfoTitle;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPetNameInfo;

  @NonNull
  public final TextView tvPetNameInfoTitle;

  @NonNull
  public final TextView tvPetSterilizationInfo;

  @NonNull
  public final TextView tvPetSterilizationInfoTitle;

  @NonNull
  public final TextView tvPetTypeInfo;

  @NonNull
  public final TextView tvPetTypeInfoTitle;

  @NonNull
  public final TextView tvPetVarietyInfo;

  @NonNull
  public final TextView tvPetVarietyInfoTitle;

  @NonNull
  public final TextView tvPetWeightInfo;

  @NonNull
  public final TextView tvPetWeightInfoTitle;

  @NonNull
  public final TextView tvRemainingValidity;

  @NonNull
  public final TextView tvRemainingValidityTitle;

  @NonNull
  public final TextView tvReportingFrequency;

  @NonNull
  public final TextView tvReportingFrequencyTitle;

  @NonNull
  public final TextView tvReportingLog;

  @NonNull
  public final TextView tvServicePackageTitle;

  @NonNull
  public final TextView tvTurnOffDevice;

  @NonNull
  public final TextView tvUnbindDevice;

  @NonNull
  public final TextView tvVolumeAdjust;

  @NonNull
  public final TextView tvVolumeAdjustTitle;

  /**
   * Typed as plain View, so any view class at R.id.v_line1 satisfies the lookup, and the field
   * offers only View methods. The vLine fields are sorted as strings, so vLine10 through vLine19
   * come before vLine2.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine10;

  @NonNull
  public final View vLine11;

  @NonNull
  public final View vLine12;

  @NonNull
  public final View vLine13;

  @NonNull
  public final View vLine14;

  @NonNull
  public final View vLine15;

  @NonNull
  public final View vLine16;

  @NonNull
  public final View vLine17;

  @NonNull
  public final View vLine18;

  @NonNull
  public final View vLine19;

  /**
   * Sits after vLine19 and before vLine21 because of that string ordering. The constructor
   * parameters and the arguments in bind use the same order, and since all of them are View, a
   * misalignment would not be caught when compiling.
   */
  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine21;

  @NonNull
  public final View vLine22;

  @NonNull
  public final View vLine23;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  @NonNull
  public final View vLine8;

  @NonNull
  public final View vLine9;

  /**
   * Last field, last constructor parameter and last argument in bind. Keeping it last in all three
   * places keeps the positional pairing aligned.
   */
  @NonNull
  public final View vLineEsim;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every argument for null. The parameters are positional and many share a type, including
   * twenty-three View parameters, so any edit here must be mirrored exactly in the argument list
   * in bind.
   */
  private FragmentTrackerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button buyDeviceButton,
      @NonNull Button buyPackageButton, @NonNull ConstraintLayout clBuyItem,
      @NonNull ConstraintLayout clDescriptionForIcon, @NonNull ConstraintLayout clDeviceInfo,
      @NonNull ConstraintLayout clDeviceInfoContent, @NonNull ConstraintLayout clEsimDetails,
      @NonNull LinearLayout clEsimDetailsContent, @NonNull ConstraintLayout clEsimDetailsData,
      @NonNull ConstraintLayout clEsimPackage, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clHealthAdvice, @NonNull ConstraintLayout clHealthAdviceContent,
      @NonNull ConstraintLayout clInstructionForNewbies,
      @NonNull ConstraintLayout clInstructionForNewbiesContent,
      @NonNull ConstraintLayout clNotEsimDetails, @NonNull ConstraintLayout clNotPackage,
      @NonNull ConstraintLayout clPetInfo, @NonNull ConstraintLayout clPetInfoContent,
      @NonNull ConstraintLayout clReportingFrequency, @NonNull ConstraintLayout clServicePackage,
      @NonNull LinearLayout clServicePackageContent,
      @NonNull ConstraintLayout clServicePackageData, @NonNull ConstraintLayout clVolumeAdjust,
      @NonNull Button editPetInfoButton, @NonNull ImageButton ivBack,
      @NonNull ImageView ivCustomerService, @NonNull ImageView ivDeviceInfoTitle,
      @NonNull ImageView ivEsimDetailsTitle, @NonNull CircleImageView ivHeader,
      @NonNull ImageView ivHealthAdviceTitle, @NonNull ImageView ivInstructionForNewbies,
      @NonNull ImageView ivMessage, @NonNull ImageView ivNext, @NonNull ImageView ivNotEsimDetails,
      @NonNull ImageView ivNotPackage, @NonNull CircleImageView ivPetAvatarInfo,
      @NonNull ImageView ivPetGenderInfo, @NonNull ImageView ivPetInfoTitle,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivServicePackageTitle,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Space space,
      @NonNull TextView tvCopyImei, @NonNull TextView tvDailyConsumptionTarget,
      @NonNull TextView tvDailyConsumptionTargetTitle, @NonNull TextView tvDailyDistanceGoal,
      @NonNull TextView tvDailyDistanceGoalTitle, @NonNull TextView tvDailyTimeGoal,
      @NonNull TextView tvDailyTimeGoalTitle, @NonNull TextView tvDescriptionForIcon,
      @NonNull TextView tvDescriptionForIconTitle, @NonNull TextView tvDeviceInfoTitle,
      @NonNull TextView tvDeviceManual, @NonNull TextView tvDeviceManualVersion,
      @NonNull TextView tvDeviceRestart, @NonNull TextView tvEsimDetailsTitle,
      @NonNull TextView tvEsimImsiTitle, @NonNull TextView tvEsimPackage,
      @NonNull TextView tvEsimPackageInfo, @NonNull TextView tvEsimStatusInfo,
      @NonNull TextView tvEsimStatusTitle, @NonNull TextView tvFlightMode,
      @NonNull TextView tvHealthAdviceTitle, @NonNull TextView tvIccidDetails,
      @NonNull TextView tvIccidTitle, @NonNull TextView tvImei, @NonNull TextView tvImeiTitle,
      @NonNull TextView tvImsiInfo, @NonNull TextView tvInstructionForNewbiesTitle,
      @NonNull TextView tvPackageName, @NonNull TextView tvPackageNameTitle,
      @NonNull TextView tvPetAvatarInfoTitle, @NonNull TextView tvPetBirthInfo,
      @NonNull TextView tvPetBirthInfoTitle, @NonNull TextView tvPetGenderInfoTitle,
      @NonNull TextView tvPetInfoTitle, @NonNull TextView tvPetName,
      @NonNull TextView tvPetNameInfo, @NonNull TextView tvPetNameInfoTitle,
      @NonNull TextView tvPetSterilizationInfo, @NonNull TextView tvPetSterilizationInfoTitle,
      @NonNull TextView tvPetTypeInfo, @NonNull TextView tvPetTypeInfoTitle,
      @NonNull TextView tvPetVarietyInfo, @NonNull TextView tvPetVarietyInfoTitle,
      @NonNull TextView tvPetWeightInfo, @NonNull TextView tvPetWeightInfoTitle,
      @NonNull TextView tvRemainingValidity, @NonNull TextView tvRemainingValidityTitle,
      @NonNull TextView tvReportingFrequency, @NonNull TextView tvReportingFrequencyTitle,
      @NonNull TextView tvReportingLog, @NonNull TextView tvServicePackageTitle,
      @NonNull TextView tvTurnOffDevice, @NonNull TextView tvUnbindDevice,
      @NonNull TextView tvVolumeAdjust, @NonNull TextView tvVolumeAdjustTitle,
      @NonNull View vLine1, @NonNull View vLine10, @NonNull View vLine11, @NonNull View vLine12,
      @NonNull View vLine13, @NonNull View vLine14, @NonNull View vLine15, @NonNull View vLine16,
      @NonNull View vLine17, @NonNull View vLine18, @NonNull View vLine19, @NonNull View vLine2,
      @NonNull View vLine21, @NonNull View vLine22, @NonNull View vLine23, @NonNull View vLine3,
      @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6, @NonNull View vLine7,
      @NonNull View vLine8, @NonNull View vLine9, @NonNull View vLineEsim) {
    // Only stores references; no checks run here, because the null checks in bind come first.
    this.rootView = rootView;
    this.buyDeviceButton = buyDeviceButton;
    this.buyPackageButton = buyPackageButton;
    this.clBuyItem = clBuyItem;
    this.clDescriptionForIcon = clDescriptionForIcon;
    this.clDeviceInfo = clDeviceInfo;
    this.clDeviceInfoContent = clDeviceInfoContent;
    this.clEsimDetails = clEsimDetails;
    this.clEsimDetailsContent = clEsimDetailsContent;
    this.clEsimDetailsData = clEsimDetailsData;
    this.clEsimPackage = clEsimPackage;
    this.clHeader = clHeader;
    this.clHealthAdvice = clHealthAdvice;
    this.clHealthAdviceContent = clHealthAdviceContent;
    this.clInstructionForNewbies = clInstructionForNewbies;
    this.clInstructionForNewbiesContent = clInstructionForNewbiesContent;
    this.clNotEsimDetails = clNotEsimDetails;
    this.clNotPackage = clNotPackage;
    this.clPetInfo = clPetInfo;
    this.clPetInfoContent = clPetInfoContent;
    this.clReportingFrequency = clReportingFrequency;
    this.clServicePackage = clServicePackage;
    this.clServicePackageContent = clServicePackageContent;
    this.clServicePackageData = clServicePackageData;
    this.clVolumeAdjust = clVolumeAdjust;
    this.editPetInfoButton = editPetInfoButton;
    this.ivBack = ivBack;
    this.ivCustomerService = ivCustomerService;
    this.ivDeviceInfoTitle = ivDeviceInfoTitle;
    this.ivEsimDetailsTitle = ivEsimDetailsTitle;
    this.ivHeader = ivHeader;
    this.ivHealthAdviceTitle = ivHealthAdviceTitle;
    this.ivInstructionForNewbies = ivInstructionForNewbies;
    this.ivMessage = ivMessage;
    this.ivNext = ivNext;
    this.ivNotEsimDetails = ivNotEsimDetails;
    this.ivNotPackage = ivNotPackage;
    this.ivPetAvatarInfo = ivPetAvatarInfo;
    this.ivPetGenderInfo = ivPetGenderInfo;
    this.ivPetInfoTitle = ivPetInfoTitle;
    this.ivPrevious = ivPrevious;
    this.ivServicePackageTitle = ivServicePackageTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.space = space;
    this.tvCopyImei = tvCopyImei;
    this.tvDailyConsumptionTarget = tvDailyConsumptionTarget;
    this.tvDailyConsumptionTargetTitle = tvDailyConsumptionTargetTitle;
    this.tvDailyDistanceGoal = tvDailyDistanceGoal;
    this.tvDailyDistanceGoalTitle = tvDailyDistanceGoalTitle;
    this.tvDailyTimeGoal = tvDailyTimeGoal;
    this.tvDailyTimeGoalTitle = tvDailyTimeGoalTitle;
    this.tvDescriptionForIcon = tvDescriptionForIcon;
    this.tvDescriptionForIconTitle = tvDescriptionForIconTitle;
    this.tvDeviceInfoTitle = tvDeviceInfoTitle;
    this.tvDeviceManual = tvDeviceManual;
    this.tvDeviceManualVersion = tvDeviceManualVersion;
    this.tvDeviceRestart = tvDeviceRestart;
    this.tvEsimDetailsTitle = tvEsimDetailsTitle;
    this.tvEsimImsiTitle = tvEsimImsiTitle;
    this.tvEsimPackage = tvEsimPackage;
    this.tvEsimPackageInfo = tvEsimPackageInfo;
    this.tvEsimStatusInfo = tvEsimStatusInfo;
    this.tvEsimStatusTitle = tvEsimStatusTitle;
    this.tvFlightMode = tvFlightMode;
    this.tvHealthAdviceTitle = tvHealthAdviceTitle;
    this.tvIccidDetails = tvIccidDetails;
    this.tvIccidTitle = tvIccidTitle;
    this.tvImei = tvImei;
    this.tvImeiTitle = tvImeiTitle;
    this.tvImsiInfo = tvImsiInfo;
    this.tvInstructionForNewbiesTitle = tvInstructionForNewbiesTitle;
    this.tvPackageName = tvPackageName;
    this.tvPackageNameTitle = tvPackageNameTitle;
    this.tvPetAvatarInfoTitle = tvPetAvatarInfoTitle;
    this.tvPetBirthInfo = tvPetBirthInfo;
    this.tvPetBirthInfoTitle = tvPetBirthInfoTitle;
    this.tvPetGenderInfoTitle = tvPetGenderInfoTitle;
    this.tvPetInfoTitle = tvPetInfoTitle;
    this.tvPetName = tvPetName;
    this.tvPetNameInfo = tvPetNameInfo;
    this.tvPetNameInfoTitle = tvPetNameInfoTitle;
    this.tvPetSterilizationInfo = tvPetSterilizationInfo;
    this.tvPetSterilizationInfoTitle = tvPetSterilizationInfoTitle;
    this.tvPetTypeInfo = tvPetTypeInfo;
    this.tvPetTypeInfoTitle = tvPetTypeInfoTitle;
    this.tvPetVarietyInfo = tvPetVarietyInfo;
    this.tvPetVarietyInfoTitle = tvPetVarietyInfoTitle;
    this.tvPetWeightInfo = tvPetWeightInfo;
    this.tvPetWeightInfoTitle = tvPetWeightInfoTitle;
    this.tvRemainingValidity = tvRemainingValidity;
    this.tvRemainingValidityTitle = tvRemainingValidityTitle;
    this.tvReportingFrequency = tvReportingFrequency;
    this.tvReportingFrequencyTitle = tvReportingFrequencyTitle;
    this.tvReportingLog = tvReportingLog;
    this.tvServicePackageTitle = tvServicePackageTitle;
    this.tvTurnOffDevice = tvTurnOffDevice;
    this.tvUnbindDevice = tvUnbindDevice;
    this.tvVolumeAdjust = tvVolumeAdjust;
    this.tvVolumeAdjustTitle = tvVolumeAdjustTitle;
    this.vLine1 = vLine1;
    this.vLine10 = vLine10;
    this.vLine11 = vLine11;
    this.vLine12 = vLine12;
    this.vLine13 = vLine13;
    this.vLine14 = vLine14;
    this.vLine15 = vLine15;
    this.vLine16 = vLine16;
    this.vLine17 = vLine17;
    this.vLine18 = vLine18;
    this.vLine19 = vLine19;
    this.vLine2 = vLine2;
    this.vLine21 = vLine21;
    this.vLine22 = vLine22;
    this.vLine23 = vLine23;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
    this.vLine8 = vLine8;
    this.vLine9 = vLine9;
    this.vLineEsim = vLineEsim;
  }

  /**
   * Returns the stored root, narrowing the View return type of ViewBinding to ConstraintLayout. It
   * returns the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience entry point for when no parent is known yet. The returned root is detached, and
   * the caller is responsible for adding it to a hierarchy.
   */
  @NonNull
  public static FragmentTrackerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null, LayoutInflater builds no layout params for the root from its layout_*
    // attributes. Those attributes take effect only once some container adds the view and supplies
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Otherwise parent.addView
   * throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentTrackerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater create layout params
    // of the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_tracker_info, parent, false);
    // The root is attached by hand after inflation, so it joins parent before bind runs. bind does
    // not depend on this, since it searches only below the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates from here, after the view may already have been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout that has every required id somewhere below
   * it. bind never returns null, so it yields either a complete binding or an exception.
   */
  @NonNull
  public static FragmentTrackerInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id of the failed lookup after a
    // break. Each step assigns id before searching, so the value always matches the lookup that
    // just ran.
    int id;
    // The labelled block is the single exit for all failed lookups: a break skips the rest of the
    // block, including the return, and lands on the error path below. Only the first missing id is
    // reported. For example, if both tv_imei and v_line3 are absent, the message names tv_imei,
    // because its lookup runs earlier.
    missingId: {
      id = R.id.buy_device_button;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches. The target type is inferred from the local variable, so the cast happens
      // on this assignment.
      Button buyDeviceButton = ViewBindings.findChildViewById(rootView, id);
      // Null means the layout has no view with this id below rootView. The break leaves id equal
      // to R.id.buy_device_button for the error message.
      if (buyDeviceButton == null) {
        break missingId;
      }

      // Each lookup starts again from rootView rather than from a container found earlier. The
      // order of these steps therefore affects only which missing id is reported first, not which
      // views are found.
      id = R.id.buy_package_button;
      Button buyPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (buyPackageButton == null) {
        break missingId;
      }

      id = R.id.cl_buy_item;
      ConstraintLayout clBuyItem = ViewBindings.findChildViewById(rootView, id);
      if (clBuyItem == null) {
        break missingId;
      }

      id = R.id.cl_description_for_icon;
      ConstraintLayout clDescriptionForIcon = ViewBindings.findChildViewById(rootView, id);
      if (clDescriptionForIcon == null) {
        break missingId;
      }

      id = R.id.cl_device_info;
      ConstraintLayout clDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = R.id.cl_device_info_content;
      ConstraintLayout clDeviceInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceInfoContent == null) {
        break missingId;
      }

      id = R.id.cl_esim_details;
      ConstraintLayout clEsimDetails = ViewBindings.findChildViewById(rootView, id);
      if (clEsimDetails == null) {
        break missingId;
      }

      // LinearLayout local. If the layout puts a ConstraintLayout at cl_esim_details_content, this
      // assignment throws ClassCastException, not the missing-id exception.
      id = R.id.cl_esim_details_content;
      LinearLayout clEsimDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (clEsimDetailsContent == null) {
        break missingId;
      }

      id = R.id.cl_esim_details_data;
      ConstraintLayout clEsimDetailsData = ViewBindings.findChildViewById(rootView, id);
      if (clEsimDetailsData == null) {
        break missingId;
      }

      id = R.id.cl_esim_package;
      ConstraintLayout clEsimPackage = ViewBindings.findChildViewById(rootView, id);
      if (clEsimPackage == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_health_advice;
      ConstraintLayout clHealthAdvice = ViewBindings.findChildViewById(rootView, id);
      if (clHealthAdvice == null) {
        break missingId;
      }

      id = R.id.cl_health_advice_content;
      ConstraintLayout clHealthAdviceContent = ViewBindings.findChildViewById(rootView, id);
      if (clHealthAdviceContent == null) {
        break missingId;
      }

      id = R.id.cl_instruction_for_newbies;
      ConstraintLayout clInstructionForNewbies = ViewBindings.findChildViewById(rootView, id);
      if (clInstructionForNewbies == null) {
        break missingId;
      }

      id = R.id.cl_instruction_for_newbies_content;
      ConstraintLayout clInstructionForNewbiesContent = ViewBindings.findChildViewById(rootView, id);
      if (clInstructionForNewbiesContent == null) {
        break missingId;
      }

      id = R.id.cl_not_esim_details;
      ConstraintLayout clNotEsimDetails = ViewBindings.findChildViewById(rootView, id);
      if (clNotEsimDetails == null) {
        break missingId;
      }

      id = R.id.cl_not_package;
      ConstraintLayout clNotPackage = ViewBindings.findChildViewById(rootView, id);
      if (clNotPackage == null) {
        break missingId;
      }

      id = R.id.cl_pet_info;
      ConstraintLayout clPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfo == null) {
        break missingId;
      }

      id = R.id.cl_pet_info_content;
      ConstraintLayout clPetInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfoContent == null) {
        break missingId;
      }

      id = R.id.cl_reporting_frequency;
      ConstraintLayout clReportingFrequency = ViewBindings.findChildViewById(rootView, id);
      if (clReportingFrequency == null) {
        break missingId;
      }

      id = R.id.cl_service_package;
      ConstraintLayout clServicePackage = ViewBindings.findChildViewById(rootView, id);
      if (clServicePackage == null) {
        break missingId;
      }

      // Second LinearLayout lookup, with the same type rule as cl_esim_details_content.
      id = R.id.cl_service_package_content;
      LinearLayout clServicePackageContent = ViewBindings.findChildViewById(rootView, id);
      if (clServicePackageContent == null) {
        break missingId;
      }

      id = R.id.cl_service_package_data;
      ConstraintLayout clServicePackageData = ViewBindings.findChildViewById(rootView, id);
      if (clServicePackageData == null) {
        break missingId;
      }

      id = R.id.cl_volume_adjust;
      ConstraintLayout clVolumeAdjust = ViewBindings.findChildViewById(rootView, id);
      if (clVolumeAdjust == null) {
        break missingId;
      }

      id = R.id.edit_pet_info_button;
      Button editPetInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (editPetInfoButton == null) {
        break missingId;
      }

      // ImageButton local. A plain ImageView at iv_back would make this assignment throw
      // ClassCastException. bind does not catch it, and it is not turned into the missing-id
      // message.
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_device_info_title;
      ImageView ivDeviceInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfoTitle == null) {
        break missingId;
      }

      id = R.id.iv_esim_details_title;
      ImageView ivEsimDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEsimDetailsTitle == null) {
        break missingId;
      }

      // CircleImageView local for iv_header. A standard ImageView at this id passes the null check
      // but fails the cast.
      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_health_advice_title;
      ImageView ivHealthAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthAdviceTitle == null) {
        break missingId;
      }

      id = R.id.iv_instruction_for_newbies;
      ImageView ivInstructionForNewbies = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionForNewbies == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_not_esim_details;
      ImageView ivNotEsimDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivNotEsimDetails == null) {
        break missingId;
      }

      id = R.id.iv_not_package;
      ImageView ivNotPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotPackage == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar_info;
      CircleImageView ivPetAvatarInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatarInfo == null) {
        break missingId;
      }

      id = R.id.iv_pet_gender_info;
      ImageView ivPetGenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetGenderInfo == null) {
        break missingId;
      }

      id = R.id.iv_pet_info_title;
      ImageView ivPetInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivPetInfoTitle == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_service_package_title;
      ImageView ivServicePackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivServicePackageTitle == null) {
        break missingId;
      }

      // Only camelCase id in the sequence. The lookup uses the name exactly as the layout declares
      // it.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Space local. Its lookup fails only if the id is absent or the view there is not a Space.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Start of the TextView lookups, which run in the same alphabetical order as the fields.
      id = R.id.tv_copy_imei;
      TextView tvCopyImei = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyImei == null) {
        break missingId;
      }

      id = R.id.tv_daily_consumption_target;
      TextView tvDailyConsumptionTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyConsumptionTarget == null) {
        break missingId;
      }

      id = R.id.tv_daily_consumption_target_title;
      TextView tvDailyConsumptionTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyConsumptionTargetTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_distance_goal;
      TextView tvDailyDistanceGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDistanceGoal == null) {
        break missingId;
      }

      id = R.id.tv_daily_distance_goal_title;
      TextView tvDailyDistanceGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDistanceGoalTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_time_goal;
      TextView tvDailyTimeGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTimeGoal == null) {
        break missingId;
      }

      id = R.id.tv_daily_time_goal_title;
      TextView tvDailyTimeGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTimeGoalTitle == null) {
        break missingId;
      }

      id = R.id.tv_description_for_icon;
      TextView tvDescriptionForIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionForIcon == null) {
        break missingId;
      }

      id = R.id.tv_description_for_icon_title;
      TextView tvDescriptionForIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionForIconTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_info_title;
      TextView tvDeviceInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_manual;
      TextView tvDeviceManual = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManual == null) {
        break missingId;
      }

      id = R.id.tv_device_manual_version;
      TextView tvDeviceManualVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManualVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_restart;
      TextView tvDeviceRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRestart == null) {
        break missingId;
      }

      id = R.id.tv_esim_details_title;
      TextView tvEsimDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_esim_imsi_title;
      TextView tvEsimImsiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimImsiTitle == null) {
        break missingId;
      }

      id = R.id.tv_esim_package;
      TextView tvEsimPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimPackage == null) {
        break missingId;
      }

      id = R.id.tv_esim_package_info;
      TextView tvEsimPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimPackageInfo == null) {
        break missingId;
      }

      id = R.id.tv_esim_status_info;
      TextView tvEsimStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimStatusInfo == null) {
        break missingId;
      }

      id = R.id.tv_esim_status_title;
      TextView tvEsimStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_flight_mode;
      TextView tvFlightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightMode == null) {
        break missingId;
      }

      id = R.id.tv_health_advice_title;
      TextView tvHealthAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthAdviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_iccid_details;
      TextView tvIccidDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvIccidDetails == null) {
        break missingId;
      }

      id = R.id.tv_iccid_title;
      TextView tvIccidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIccidTitle == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = ViewBindings.findChildViewById(rootView, id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_imei_title;
      TextView tvImeiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImeiTitle == null) {
        break missingId;
      }

      id = R.id.tv_imsi_info;
      TextView tvImsiInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvImsiInfo == null) {
        break missingId;
      }

      id = R.id.tv_instruction_for_newbies_title;
      TextView tvInstructionForNewbiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionForNewbiesTitle == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_package_name_title;
      TextView tvPackageNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_avatar_info_title;
      TextView tvPetAvatarInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAvatarInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_birth_info;
      TextView tvPetBirthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBirthInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_birth_info_title;
      TextView tvPetBirthInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBirthInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_gender_info_title;
      TextView tvPetGenderInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetGenderInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_info_title;
      TextView tvPetInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfoTitle == null) {
        break missingId;
      }

      // R.id.tv_pet_name and R.id.tv_pet_name_info are distinct ids with separate lookups. Merging
      // them in the layout would make one of the two lookups fail.
      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_name_info;
      TextView tvPetNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNameInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_name_info_title;
      TextView tvPetNameInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNameInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_sterilization_info;
      TextView tvPetSterilizationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSterilizationInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_sterilization_info_title;
      TextView tvPetSterilizationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSterilizationInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_type_info;
      TextView tvPetTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetTypeInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_type_info_title;
      TextView tvPetTypeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetTypeInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_variety_info;
      TextView tvPetVarietyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVarietyInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_variety_info_title;
      TextView tvPetVarietyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVarietyInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight_info;
      TextView tvPetWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeightInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight_info_title;
      TextView tvPetWeightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeightInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_validity;
      TextView tvRemainingValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingValidity == null) {
        break missingId;
      }

      id = R.id.tv_remaining_validity_title;
      TextView tvRemainingValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingValidityTitle == null) {
        break missingId;
      }

      id = R.id.tv_reporting_frequency;
      TextView tvReportingFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingFrequency == null) {
        break missingId;
      }

      id = R.id.tv_reporting_frequency_title;
      TextView tvReportingFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_reporting_log;
      TextView tvReportingLog = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingLog == null) {
        break missingId;
      }

      id = R.id.tv_service_package_title;
      TextView tvServicePackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePackageTitle == null) {
        break missingId;
      }

      id = R.id.tv_turn_off_device;
      TextView tvTurnOffDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOffDevice == null) {
        break missingId;
      }

      id = R.id.tv_unbind_device;
      TextView tvUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindDevice == null) {
        break missingId;
      }

      id = R.id.tv_volume_adjust;
      TextView tvVolumeAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeAdjust == null) {
        break missingId;
      }

      id = R.id.tv_volume_adjust_title;
      TextView tvVolumeAdjustTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeAdjustTitle == null) {
        break missingId;
      }

      // View-typed locals from here to the end. Any view class at these ids passes the cast, so
      // these lookups can fail only when an id is absent.
      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line10;
      View vLine10 = ViewBindings.findChildViewById(rootView, id);
      if (vLine10 == null) {
        break missingId;
      }

      id = R.id.v_line11;
      View vLine11 = ViewBindings.findChildViewById(rootView, id);
      if (vLine11 == null) {
        break missingId;
      }

      id = R.id.v_line12;
      View vLine12 = ViewBindings.findChildViewById(rootView, id);
      if (vLine12 == null) {
        break missingId;
      }

      id = R.id.v_line13;
      View vLine13 = ViewBindings.findChildViewById(rootView, id);
      if (vLine13 == null) {
        break missingId;
      }

      id = R.id.v_line14;
      View vLine14 = ViewBindings.findChildViewById(rootView, id);
      if (vLine14 == null) {
        break missingId;
      }

      id = R.id.v_line15;
      View vLine15 = ViewBindings.findChildViewById(rootView, id);
      if (vLine15 == null) {
        break missingId;
      }

      id = R.id.v_line16;
      View vLine16 = ViewBindings.findChildViewById(rootView, id);
      if (vLine16 == null) {
        break missingId;
      }

      id = R.id.v_line17;
      View vLine17 = ViewBindings.findChildViewById(rootView, id);
      if (vLine17 == null) {
        break missingId;
      }

      id = R.id.v_line18;
      View vLine18 = ViewBindings.findChildViewById(rootView, id);
      if (vLine18 == null) {
        break missingId;
      }

      id = R.id.v_line19;
      View vLine19 = ViewBindings.findChildViewById(rootView, id);
      if (vLine19 == null) {
        break missingId;
      }

      // v_line2 is looked up after v_line19, matching the string order of the names. Reordering
      // these steps would change only which missing id is reported first.
      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line21;
      View vLine21 = ViewBindings.findChildViewById(rootView, id);
      if (vLine21 == null) {
        break missingId;
      }

      id = R.id.v_line22;
      View vLine22 = ViewBindings.findChildViewById(rootView, id);
      if (vLine22 == null) {
        break missingId;
      }

      id = R.id.v_line23;
      View vLine23 = ViewBindings.findChildViewById(rootView, id);
      if (vLine23 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_line5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.v_line6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.v_line7;
      View vLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLine7 == null) {
        break missingId;
      }

      id = R.id.v_line8;
      View vLine8 = ViewBindings.findChildViewById(rootView, id);
      if (vLine8 == null) {
        break missingId;
      }

      id = R.id.v_line9;
      View vLine9 = ViewBindings.findChildViewById(rootView, id);
      if (vLine9 == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every required id was found, and control reaches the
      // return.
      id = R.id.v_line_esim;
      View vLineEsim = ViewBindings.findChildViewById(rootView, id);
      if (vLineEsim == null) {
        break missingId;
      }

      // Reached only when no break ran. rootView is cast to ConstraintLayout here, so a different
      // root type throws ClassCastException even though all children were found. The arguments
      // must match the constructor order exactly.
      return new FragmentTrackerInfoBinding((ConstraintLayout) rootView, buyDeviceButton,
          buyPackageButton, clBuyItem, clDescriptionForIcon, clDeviceInfo, clDeviceInfoContent,
          clEsimDetails, clEsimDetailsContent, clEsimDetailsData, clEsimPackage, clHeader,
          clHealthAdvice, clHealthAdviceContent, clInstructionForNewbies,
          clInstructionForNewbiesContent, clNotEsimDetails, clNotPackage, clPetInfo,
          clPetInfoContent, clReportingFrequency, clServicePackage, clServicePackageContent,
          clServicePackageData, clVolumeAdjust, editPetInfoButton, ivBack, ivCustomerService,
          ivDeviceInfoTitle, ivEsimDetailsTitle, ivHeader, ivHealthAdviceTitle,
          ivInstructionForNewbies, ivMessage, ivNext, ivNotEsimDetails, ivNotPackage,
          ivPetAvatarInfo, ivPetGenderInfo, ivPetInfoTitle, ivPrevious, ivServicePackageTitle,
          smartRefreshLayout, space, tvCopyImei, tvDailyConsumptionTarget,
          tvDailyConsumptionTargetTitle, tvDailyDistanceGoal, tvDailyDistanceGoalTitle,
          tvDailyTimeGoal, tvDailyTimeGoalTitle, tvDescriptionForIcon,
          tvDescriptionForIconTitle, tvDeviceInfoTitle, tvDeviceManual, tvDeviceManualVersion,
          tvDeviceRestart, tvEsimDetailsTitle, tvEsimImsiTitle, tvEsimPackage,
          tvEsimPackageInfo, tvEsimStatusInfo, tvEsimStatusTitle, tvFlightMode,
          tvHealthAdviceTitle, tvIccidDetails, tvIccidTitle, tvImei, tvImeiTitle,
          tvImsiInfo, tvInstructionForNewbiesTitle, tvPackageName, tvPackageNameTitle,
          tvPetAvatarInfoTitle, tvPetBirthInfo, tvPetBirthInfoTitle, tvPetGenderInfoTitle,
          tvPetInfoTitle, tvPetName, tvPetNameInfo, tvPetNameInfoTitle, tvPetSterilizationInfo,
          tvPetSterilizationInfoTitle, tvPetTypeInfo, tvPetTypeInfoTitle, tvPetVarietyInfo,
          tvPetVarietyInfoTitle, tvPetWeightInfo, tvPetWeightInfoTitle, tvRemainingValidity,
          tvRemainingValidityTitle, tvReportingFrequency, tvReportingFrequencyTitle,
          tvReportingLog, tvServicePackageTitle, tvTurnOffDevice, tvUnbindDevice, tvVolumeAdjust,
          tvVolumeAdjustTitle, vLine1, vLine10, vLine11, vLine12, vLine13, vLine14, vLine15,
          vLine16, vLine17, vLine18, vLine19, vLine2, vLine21, vLine22, vLine23, vLine3, vLine4,
          vLine5, vLine6, vLine7, vLine8, vLine9, vLineEsim);
    }
    // This String named missingId does not clash with the block label of the same name, because
    // Java keeps labels and variables in separate namespaces. getResourceName turns the stored id
    // into the package:type/entry form; for example, a failed lookup of R.id.tv_imei gives
    // "<package>:id/tv_imei".
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the fixed prefix, giving for example "Missing required view
    // with ID: <package>:id/tv_imei". A NullPointerException is thrown instead of returning null,
    // so callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
