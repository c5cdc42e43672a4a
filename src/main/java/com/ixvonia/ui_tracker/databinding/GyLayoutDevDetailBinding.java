/*
 * Binds the views of the gy_layout_dev_detail layout to typed, final fields, so callers reach each
 * child without their own findViewById calls. A binding is built in one of two ways: inflate
 * inflates the layout and hands its root to bind, or a caller that already holds an inflated root
 * calls bind directly. bind looks up each required id in a fixed order and wraps the four included
 * layouts in their own binding classes. Only after every lookup succeeds does it call the private
 * constructor, which just stores the references. A missing view stops the lookup at the first
 * absent id and throws a NullPointerException naming that id's resource, so a returned binding
 * never holds a null field.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;
import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.sdk.pet.view.RoundRectRelativeLayout;
import com.ixvonia.ui_tracker.R;

/**
 * Every field is final and set exactly once by the constructor, and the class keeps no other
 * state. Once bind returns, each field points at the same view object for the life of the binding.
 */
public final class GyLayoutDevDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts the given root to
   * CoordinatorLayout when it builds the binding, so a root of any other class throws
   * ClassCastException even when every child lookup succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Map view found under R.id.bmapView. It is typed as the Baidu map SDK's MapView, so callers can
   * use that class's methods without a cast.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final ConstraintLayout clPositioningAccuracy;

  @NonNull
  public final ConstraintLayout clRing;

  @NonNull
  public final FrameLayout flSceneInfoContainer;

  @NonNull
  public final RelativeLayout gMapView;

  /**
   * This and the next two fields hold binding objects for included layouts rather than raw views.
   * bind finds each include's root by id and passes it to that layout's own bind method, so
   * children of the include are reached through this object, not directly on this class.
   */
  @NonNull
  public final IncludeDevDetailAddInfoTipsBinding includeDevDetailAddInfoTips;

  @NonNull
  public final IncludeDevDetailServiceTipsBinding includeDevDetailServiceTips;

  @NonNull
  public final ItemFindLayoutBinding itemFindLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivDefaultHeadIcon;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFound;

  /**
   * Typed as the SDK's RoundImageView, so the lookup in bind only succeeds without a
   * ClassCastException if the view under R.id.iv_head is that class or a subclass.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivHuntingRing;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView ivSex;

  /**
   * The field type follows the view actually declared under R.id.ll_bottom, a
   * RoundRectRelativeLayout, not its ll prefix. Changing the layout's element type without
   * changing this field makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final RoundRectRelativeLayout llBottom;

  /**
   * This and lottieNewlyLocated are Lottie animation views. The binding only holds them; starting
   * or stopping any animation is left to callers.
   */
  @NonNull
  public final LottieAnimationView locationLottie;

  @NonNull
  public final LottieAnimationView lottieNewlyLocated;

  @NonNull
  public final LinearLayout lyBattery;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyDanger;

  @NonNull
  public final LinearLayout lyDay;

  @NonNull
  public final LinearLayout lyFeatureSet;

  @NonNull
  public final LinearLayout lyFind;

  @NonNull
  public final LinearLayout lyFollow;

  @NonNull
  public final LinearLayout lyHistoricalTraces;

  @NonNull
  public final LinearLayout lyMode;

  @NonNull
  public final LinearLayout lyModeTips;

  @NonNull
  public final LinearLayout lyNav;

  @NonNull
  public final LinearLayout lyNormal;

  @NonNull
  public final LinearLayout lyNormalSubFeature;

  /**
   * This and lyPet are ConstraintLayouts despite the ly prefix their LinearLayout neighbours
   * share. Code that casts or adds layout params to them must use ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout lyNotHadPet;

  @NonNull
  public final ConstraintLayout lyPet;

  @NonNull
  public final LinearLayout lyPoi;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final LinearLayout lySafe;

  @NonNull
  public final LinearLayout lyShare;

  @NonNull
  public final RelativeLayout lyWorkMode;

  /**
   * Binding for the layout included under R.id.map_tip, wrapped the same way as the other include
   * bindings.
   */
  @NonNull
  public final CommMapSearchTipsBinding mapTip;

  /**
   * Only the RecyclerView reference is bound here; no adapter or layout manager is set by this
   * class.
   */
  @NonNull
  public final RecyclerView rvDeviceFunction;

  /**
   * Kept as a field because bind requires R.id.space to exist, even though a Space view draws
   * nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBindNow;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFeatureTitle;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvFoundTitle;

  /**
   * tvFrq10, tvFrq15 and tvFrq30 are three separate views, each looked up under its own id. Any
   * one of them missing fails bind on its own.
   */
  @NonNull
  public final TextView tvFrq10;

  @NonNull
  public final TextView tvFrq15;

  @NonNull
  public final TextView tvFrq30;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHuntingRing;

  @NonNull
  public final TextView tvLeaveSafeArea;

  @NonNull
  public final TextView tvLowBattery;

  @NonNull
  public final TextView tvModeTips;

  @NonNull
  public final TextView tvNormalTitle;

  @NonNull
  public final TextView tvOfflineSafe;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPetType;

  @NonNull
  public final TextView tvPetWeight;

  @NonNull
  public final TextView tvPositioningAccuracy;

  @NonNull
  public final TextView tvWorkModeTitle;

  @NonNull
  public final TextView tvWriteHint;

  /**
   * Private, so bind is the only caller. The parameters follow the field order, and bind passes
   * arguments positionally in that same order. Adding a view therefore means adding a field, a
   * parameter here, a lookup in bind and an argument at the same position in bind's constructor
   * call.
   */
  private GyLayoutDevDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull MapView bmapView,
      @NonNull ConstraintLayout clPositioningAccuracy, @NonNull ConstraintLayout clRing,
      @NonNull FrameLayout flSceneInfoContainer, @NonNull RelativeLayout gMapView,
      @NonNull IncludeDevDetailAddInfoTipsBinding includeDevDetailAddInfoTips,
      @NonNull IncludeDevDetailServiceTipsBinding includeDevDetailServiceTips,
      @NonNull ItemFindLayoutBinding itemFindLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBattery, @NonNull ImageView ivDefaultHeadIcon, @NonNull ImageView ivFollow,
      @NonNull ImageView ivFound, @NonNull RoundImageView ivHead, @NonNull ImageView ivHuntingRing,
      @NonNull ImageView ivNormal, @NonNull ImageView ivSex,
      @NonNull RoundRectRelativeLayout llBottom, @NonNull LottieAnimationView locationLottie,
      @NonNull LottieAnimationView lottieNewlyLocated, @NonNull LinearLayout lyBattery,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyDanger, @NonNull LinearLayout lyDay,
      @NonNull LinearLayout lyFeatureSet, @NonNull LinearLayout lyFind, @NonNull LinearLayout lyFollow,
      @NonNull LinearLayout lyHistoricalTraces, @NonNull LinearLayout lyMode,
      @NonNull LinearLayout lyModeTips, @NonNull LinearLayout lyNav, @NonNull LinearLayout lyNormal,
      @NonNull LinearLayout lyNormalSubFeature, @NonNull ConstraintLayout lyNotHadPet,
      @NonNull ConstraintLayout lyPet, @NonNull LinearLayout lyPoi, @NonNull LinearLayout lyRight,
      @NonNull LinearLayout lySafe, @NonNull LinearLayout lyShare,
      @NonNull RelativeLayout lyWorkMode, @NonNull CommMapSearchTipsBinding mapTip,
      @NonNull RecyclerView rvDeviceFunction, @NonNull Space space, @NonNull TextView tvBattery,
      @NonNull TextView tvBindNow, @NonNull TextView tvDay, @NonNull TextView tvFeatureTitle,
      @NonNull TextView tvFollowTitle, @NonNull TextView tvFoundTitle, @NonNull TextView tvFrq10,
      @NonNull TextView tvFrq15, @NonNull TextView tvFrq30, @NonNull TextView tvHistory,
      @NonNull TextView tvHuntingRing, @NonNull TextView tvLeaveSafeArea,
      @NonNull TextView tvLowBattery, @NonNull TextView tvModeTips, @NonNull TextView tvNormalTitle,
      @NonNull TextView tvOfflineSafe, @NonNull TextView tvPetAge, @NonNull TextView tvPetName,
      @NonNull TextView tvPetType, @NonNull TextView tvPetWeight,
      @NonNull TextView tvPositioningAccuracy, @NonNull TextView tvWorkModeTitle,
      @NonNull TextView tvWriteHint) {
    // Plain assignments with no null checks, because the non-null guarantee is enforced earlier by
    // the lookups in bind.
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.clPositioningAccuracy = clPositioningAccuracy;
    this.clRing = clRing;
    this.flSceneInfoContainer = flSceneInfoContainer;
    this.gMapView = gMapView;
    this.includeDevDetailAddInfoTips = includeDevDetailAddInfoTips;
    this.includeDevDetailServiceTips = includeDevDetailServiceTips;
    this.itemFindLayout = itemFindLayout;
    this.ivBack = ivBack;
    this.ivBattery = ivBattery;
    this.ivDefaultHeadIcon = ivDefaultHeadIcon;
    this.ivFollow = ivFollow;
    this.ivFound = ivFound;
    this.ivHead = ivHead;
    this.ivHuntingRing = ivHuntingRing;
    this.ivNormal = ivNormal;
    this.ivSex = ivSex;
    this.llBottom = llBottom;
    this.locationLottie = locationLottie;
    this.lottieNewlyLocated = lottieNewlyLocated;
    this.lyBattery = lyBattery;
    this.lyBottom = lyBottom;
    this.lyDanger = lyDanger;
    this.lyDay = lyDay;
    this.lyFeatureSet = lyFeatureSet;
    this.lyFind = lyFind;
    this.lyFollow = lyFollow;
    this.lyHistoricalTraces = lyHistoricalTraces;
    this.lyMode = lyMode;
    this.lyModeTips = lyModeTips;
    this.lyNav = lyNav;
    this.lyNormal = lyNormal;
    this.lyNormalSubFeature = lyNormalSubFeature;
    this.lyNotHadPet = lyNotHadPet;
    this.lyPet = lyPet;
    this.lyPoi = lyPoi;
    this.lyRight = lyRight;
    this.lySafe = lySafe;
    this.lyShare = lyShare;
    this.lyWorkMode = lyWorkMode;
    this.mapTip = mapTip;
    this.rvDeviceFunction = rvDeviceFunction;
    this.space = space;
    this.tvBattery = tvBattery;
    this.tvBindNow = tvBindNow;
    this.tvDay = tvDay;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvFollowTitle = tvFollowTitle;
    this.tvFoundTitle = tvFoundTitle;
    this.tvFrq10 = tvFrq10;
    this.tvFrq15 = tvFrq15;
    this.tvFrq30 = tvFrq30;
    this.tvHistory = tvHistory;
    this.tvHuntingRing = tvHuntingRing;
    this.tvLeaveSafeArea = tvLeaveSafeArea;
    this.tvLowBattery = tvLowBattery;
    this.tvModeTips = tvModeTips;
    this.tvNormalTitle = tvNormalTitle;
    this.tvOfflineSafe = tvOfflineSafe;
    this.tvPetAge = tvPetAge;
    this.tvPetName = tvPetName;
    this.tvPetType = tvPetType;
    this.tvPetWeight = tvPetWeight;
    this.tvPositioningAccuracy = tvPositioningAccuracy;
    this.tvWorkModeTitle = tvWorkModeTitle;
    this.tvWriteHint = tvWriteHint;
  }

  /**
   * Satisfies ViewBinding.getRoot by returning the CoordinatorLayout passed in by bind. It is the
   * same view whatever parent the caller later attaches it to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The result is not attached to any parent, and
   * because no parent is given, the inflater cannot create layout params for the root from a
   * parent.
   */
  @NonNull
  public static GyLayoutDevDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When parent is non-null, the inflater uses it to build the
   * root's layout params even if attachToParent is false.
   */
  @NonNull
  public static GyLayoutDevDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate would return the parent
    // rather than the inflated root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.gy_layout_dev_detail, parent, false);
    // Attaching happens manually after inflation. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a binding failure leaves the view already added to the parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Validates and collects every required child of rootView. It succeeds only if every id is found
   * with a compatible type and rootView is a CoordinatorLayout. There is no partial result: the
   * method either returns a fully populated binding or throws.
   */
  @NonNull
  public static GyLayoutDevDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    // Each step assigns id before its lookup, so when a break fires, id holds exactly the id that
    // just failed. Moving an assignment after its lookup would make the error name the previous
    // view. If both iv_back and tv_pet_name are missing, iv_back is reported because it is checked
    // first. Once it is restored, the next call reports tv_pet_name.
    missingId: {
      id = R.id.bmapView;
      // findChildViewById returns null when no view with the id is found under rootView. Its
      // generic return is cast to the declared type at assignment, so a view of the wrong class
      // throws ClassCastException here instead of reaching the null check.
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.cl_positioning_accuracy;
      ConstraintLayout clPositioningAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (clPositioningAccuracy == null) {
        break missingId;
      }

      id = R.id.cl_ring;
      ConstraintLayout clRing = ViewBindings.findChildViewById(rootView, id);
      if (clRing == null) {
        break missingId;
      }

      id = R.id.fl_scene_info_container;
      FrameLayout flSceneInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSceneInfoContainer == null) {
        break missingId;
      }

      id = R.id.g_mapView;
      RelativeLayout gMapView = ViewBindings.findChildViewById(rootView, id);
      if (gMapView == null) {
        break missingId;
      }

      id = R.id.include_dev_detail_add_info_tips;
      // Included layouts are fetched as plain View, because only their own binding class knows the
      // root's type and children.
      View includeDevDetailAddInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (includeDevDetailAddInfoTips == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the next lookup, so anything it throws ends this
      // method without checking the remaining ids.
      IncludeDevDetailAddInfoTipsBinding binding_includeDevDetailAddInfoTips = IncludeDevDetailAddInfoTipsBinding.bind(includeDevDetailAddInfoTips);

      id = R.id.include_dev_detail_service_tips;
      View includeDevDetailServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (includeDevDetailServiceTips == null) {
        break missingId;
      }
      // Same pattern as the previous include: find the include's root, then let its binding class
      // bind it.
      IncludeDevDetailServiceTipsBinding binding_includeDevDetailServiceTips = IncludeDevDetailServiceTipsBinding.bind(includeDevDetailServiceTips);

      id = R.id.item_find_layout;
      View itemFindLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFindLayout == null) {
        break missingId;
      }
      // Wraps the view found under R.id.item_find_layout in its own binding before the iv_ lookups
      // continue.
      ItemFindLayoutBinding binding_itemFindLayout = ItemFindLayoutBinding.bind(itemFindLayout);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_default_head_icon;
      ImageView ivDefaultHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_found;
      ImageView ivFound = ViewBindings.findChildViewById(rootView, id);
      if (ivFound == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_hunting_ring;
      ImageView ivHuntingRing = ViewBindings.findChildViewById(rootView, id);
      if (ivHuntingRing == null) {
        break missingId;
      }

      id = R.id.iv_normal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      // R.id.ll_bottom must resolve to a RoundRectRelativeLayout, as the field type requires.
      RoundRectRelativeLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.location_lottie;
      LottieAnimationView locationLottie = ViewBindings.findChildViewById(rootView, id);
      if (locationLottie == null) {
        break missingId;
      }

      id = R.id.lottie_newly_located;
      LottieAnimationView lottieNewlyLocated = ViewBindings.findChildViewById(rootView, id);
      if (lottieNewlyLocated == null) {
        break missingId;
      }

      id = R.id.ly_battery;
      LinearLayout lyBattery = ViewBindings.findChildViewById(rootView, id);
      if (lyBattery == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_danger;
      LinearLayout lyDanger = ViewBindings.findChildViewById(rootView, id);
      if (lyDanger == null) {
        break missingId;
      }

      id = R.id.ly_day;
      LinearLayout lyDay = ViewBindings.findChildViewById(rootView, id);
      if (lyDay == null) {
        break missingId;
      }

      id = R.id.ly_feature_set;
      LinearLayout lyFeatureSet = ViewBindings.findChildViewById(rootView, id);
      if (lyFeatureSet == null) {
        break missingId;
      }

      id = R.id.ly_find;
      LinearLayout lyFind = ViewBindings.findChildViewById(rootView, id);
      if (lyFind == null) {
        break missingId;
      }

      id = R.id.ly_follow;
      LinearLayout lyFollow = ViewBindings.findChildViewById(rootView, id);
      if (lyFollow == null) {
        break missingId;
      }

      id = R.id.ly_historical_traces;
      LinearLayout lyHistoricalTraces = ViewBindings.findChildViewById(rootView, id);
      if (lyHistoricalTraces == null) {
        break missingId;
      }

      id = R.id.ly_mode;
      LinearLayout lyMode = ViewBindings.findChildViewById(rootView, id);
      if (lyMode == null) {
        break missingId;
      }

      id = R.id.ly_mode_tips;
      LinearLayout lyModeTips = ViewBindings.findChildViewById(rootView, id);
      if (lyModeTips == null) {
        break missingId;
      }

      id = R.id.ly_nav;
      LinearLayout lyNav = ViewBindings.findChildViewById(rootView, id);
      if (lyNav == null) {
        break missingId;
      }

      id = R.id.ly_normal;
      LinearLayout lyNormal = ViewBindings.findChildViewById(rootView, id);
      if (lyNormal == null) {
        break missingId;
      }

      id = R.id.ly_normal_sub_feature;
      LinearLayout lyNormalSubFeature = ViewBindings.findChildViewById(rootView, id);
      if (lyNormalSubFeature == null) {
        break missingId;
      }

      // These lookups expect ConstraintLayout, not LinearLayout, matching the types of the
      // lyNotHadPet and lyPet fields.
      id = R.id.ly_not_had_pet;
      ConstraintLayout lyNotHadPet = ViewBindings.findChildViewById(rootView, id);
      if (lyNotHadPet == null) {
        break missingId;
      }

      id = R.id.ly_pet;
      ConstraintLayout lyPet = ViewBindings.findChildViewById(rootView, id);
      if (lyPet == null) {
        break missingId;
      }

      id = R.id.ly_poi;
      LinearLayout lyPoi = ViewBindings.findChildViewById(rootView, id);
      if (lyPoi == null) {
        break missingId;
      }

      id = R.id.ly_right;
      LinearLayout lyRight = ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.ly_safe;
      LinearLayout lySafe = ViewBindings.findChildViewById(rootView, id);
      if (lySafe == null) {
        break missingId;
      }

      id = R.id.ly_share;
      LinearLayout lyShare = ViewBindings.findChildViewById(rootView, id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.ly_work_mode;
      RelativeLayout lyWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (lyWorkMode == null) {
        break missingId;
      }

      id = R.id.map_tip;
      // The fourth and last include. Like the others, it is found as a plain View and wrapped just
      // below.
      View mapTip = ViewBindings.findChildViewById(rootView, id);
      if (mapTip == null) {
        break missingId;
      }
      // After this wrap, the remaining lookups are all direct views with no nested bindings.
      CommMapSearchTipsBinding binding_mapTip = CommMapSearchTipsBinding.bind(mapTip);

      id = R.id.rv_device_function;
      RecyclerView rvDeviceFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceFunction == null) {
        break missingId;
      }

      id = R.id.space;
      // Even a Space is a required id. Removing it from the layout fails bind, just as removing
      // any visible view would.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_bind_now;
      TextView tvBindNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBindNow == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_found_title;
      TextView tvFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundTitle == null) {
        break missingId;
      }

      id = R.id.tv_frq_10;
      TextView tvFrq10 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrq10 == null) {
        break missingId;
      }

      id = R.id.tv_frq_15;
      TextView tvFrq15 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrq15 == null) {
        break missingId;
      }

      id = R.id.tv_frq_30;
      TextView tvFrq30 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrq30 == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_hunting_ring;
      TextView tvHuntingRing = ViewBindings.findChildViewById(rootView, id);
      if (tvHuntingRing == null) {
        break missingId;
      }

      id = R.id.tv_leave_safe_area;
      TextView tvLeaveSafeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSafeArea == null) {
        break missingId;
      }

      id = R.id.tv_low_battery;
      TextView tvLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBattery == null) {
        break missingId;
      }

      id = R.id.tv_mode_tips;
      TextView tvModeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTips == null) {
        break missingId;
      }

      id = R.id.tv_normal_title;
      TextView tvNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline_safe;
      TextView tvOfflineSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineSafe == null) {
        break missingId;
      }

      id = R.id.tv_pet_age;
      TextView tvPetAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAge == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_type;
      TextView tvPetType = ViewBindings.findChildViewById(rootView, id);
      if (tvPetType == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight;
      TextView tvPetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeight == null) {
        break missingId;
      }

      id = R.id.tv_positioning_accuracy;
      TextView tvPositioningAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvPositioningAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_work_mode_title;
      TextView tvWorkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkModeTitle == null) {
        break missingId;
      }

      // The final lookup. Reaching the return below means all required views were found.
      id = R.id.tv_write_hint;
      TextView tvWriteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteHint == null) {
        break missingId;
      }

      // Only reachable when no break fired. The cast of rootView is the one check not done inside
      // the labeled block, so a non-CoordinatorLayout root throws ClassCastException, not the
      // NullPointerException below.
      return new GyLayoutDevDetailBinding((CoordinatorLayout) rootView, bmapView,
          clPositioningAccuracy, clRing, flSceneInfoContainer, gMapView,
          binding_includeDevDetailAddInfoTips, binding_includeDevDetailServiceTips,
          binding_itemFindLayout, ivBack, ivBattery, ivDefaultHeadIcon, ivFollow, ivFound, ivHead,
          ivHuntingRing, ivNormal, ivSex, llBottom, locationLottie, lottieNewlyLocated, lyBattery,
          lyBottom, lyDanger, lyDay, lyFeatureSet, lyFind, lyFollow, lyHistoricalTraces, lyMode,
          lyModeTips, lyNav, lyNormal, lyNormalSubFeature, lyNotHadPet, lyPet, lyPoi, lyRight,
          lySafe, lyShare, lyWorkMode, binding_mapTip, rvDeviceFunction, space, tvBattery, tvBindNow,
          tvDay, tvFeatureTitle, tvFollowTitle, tvFoundTitle, tvFrq10, tvFrq15, tvFrq30, tvHistory,
          tvHuntingRing, tvLeaveSafeArea, tvLowBattery, tvModeTips, tvNormalTitle, tvOfflineSafe,
          tvPetAge, tvPetName, tvPetType, tvPetWeight, tvPositioningAccuracy, tvWorkModeTitle,
          tvWriteHint);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName turns it
    // into a readable name of the form package:id/entry, for example ending in id/iv_back, so the
    // message names the layout id rather than a raw integer. The local missingId shares its name
    // with the block label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers of bind and inflate never
    // receive a binding with unset fields. The message is the fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
