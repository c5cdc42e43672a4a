/*
 * Holds typed references to the views of the fragment_tracker_map layout, so callers reach them
 * without repeated id lookups. Both inflate methods create the layout and hand its root to bind.
 * bind looks up each required id under that root, wraps the three included layouts in their own
 * binding classes and passes everything to the private constructor. If any id is absent, bind
 * throws a NullPointerException naming it, so every constructed instance has all of its fields
 * set. No other state is kept; getRoot returns the CoordinatorLayout at the top of the layout.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonia.ui_tracker.R;
import com.ixvonia.ui_tracker.ui.view.EnableImageView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentTrackerMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose CoordinatorLayout return type matches the cast
   * made in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flMapContainer;

  /**
   * A ConstraintLayout Group shows or hides the views it references together; it does not contain
   * them as children.
   */
  @NonNull
  public final Group groupNormal;

  /**
   * Included layouts are held as their own binding objects, so their child views are reached
   * through these fields rather than directly.
   */
  @NonNull
  public final IncludeTrackerMapEsimTipsBinding includeDevDetailEsimTips;

  @NonNull
  public final IncludeTrackerMapServiceTipsBinding includeDevDetailServiceTips;

  @NonNull
  public final LayoutFindBinding itemFindLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final EnableImageView ivDnd;

  @NonNull
  public final EnableImageView ivNav;

  @NonNull
  public final EnableImageView ivRefresh;

  @NonNull
  public final EnableImageView ivShare;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTouchBar;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LottieAnimationView lottieNewlyLocated;

  @NonNull
  public final RecyclerView rvDeviceFunction;

  @NonNull
  public final RecyclerView rvDeviceInfo;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvPositioningAccuracy;

  /**
   * Only stores the references; bind calls it after every lookup has returned a non-null view.
   */
  private FragmentTrackerMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull FrameLayout flMapContainer,
      @NonNull Group groupNormal, @NonNull IncludeTrackerMapEsimTipsBinding includeDevDetailEsimTips,
      @NonNull IncludeTrackerMapServiceTipsBinding includeDevDetailServiceTips,
      @NonNull LayoutFindBinding itemFindLayout, @NonNull ImageView ivAdd,
      @NonNull ImageButton ivBack, @NonNull EnableImageView ivDnd, @NonNull EnableImageView ivNav,
      @NonNull EnableImageView ivRefresh, @NonNull EnableImageView ivShare,
      @NonNull ImageView ivSwitch, @NonNull ImageView ivTouchBar, @NonNull LinearLayout llMenu,
      @NonNull LottieAnimationView lottieNewlyLocated, @NonNull RecyclerView rvDeviceFunction,
      @NonNull RecyclerView rvDeviceInfo, @NonNull Space space,
      @NonNull TextView tvPositioningAccuracy) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flMapContainer = flMapContainer;
    this.groupNormal = groupNormal;
    this.includeDevDetailEsimTips = includeDevDetailEsimTips;
    this.includeDevDetailServiceTips = includeDevDetailServiceTips;
    this.itemFindLayout = itemFindLayout;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivDnd = ivDnd;
    this.ivNav = ivNav;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.ivSwitch = ivSwitch;
    this.ivTouchBar = ivTouchBar;
    this.llMenu = llMenu;
    this.lottieNewlyLocated = lottieNewlyLocated;
    this.rvDeviceFunction = rvDeviceFunction;
    this.rvDeviceInfo = rvDeviceInfo;
    this.space = space;
    this.tvPositioningAccuracy = tvPositioningAccuracy;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from the parent's type without adding it yet.
    View root = inflater.inflate(R.layout.fragment_tracker_map, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so attachToParent set to true needs a non-null
      // parent or this call throws.
      parent.addView(root);
    }
    // bind is also public for callers that already hold an inflated root view.
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup writes its id into id before searching, so leaving the block leaves id at the
    // first view not found. For example, if cl_bottom is found but fl_map_container is not, the
    // message names fl_map_container and no later id is searched.
    missingId: {
      id = R.id.cl_bottom;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its result is cast to ConstraintLayout on assignment, so a view of another class
      // throws ClassCastException instead of being reported as missing.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.fl_map_container;
      FrameLayout flMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapContainer == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.include_dev_detail_esim_tips;
      View includeDevDetailEsimTips = ViewBindings.findChildViewById(rootView, id);
      if (includeDevDetailEsimTips == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, so that binding's lookups run
      // inside the included layout, not the whole tree.
      IncludeTrackerMapEsimTipsBinding binding_includeDevDetailEsimTips = IncludeTrackerMapEsimTipsBinding.bind(includeDevDetailEsimTips);

      id = R.id.include_dev_detail_service_tips;
      View includeDevDetailServiceTips = ViewBindings.findChildViewById(rootView, id);
      if (includeDevDetailServiceTips == null) {
        break missingId;
      }
      // The same wrapping as above, applied to the service tips include.
      IncludeTrackerMapServiceTipsBinding binding_includeDevDetailServiceTips = IncludeTrackerMapServiceTipsBinding.bind(includeDevDetailServiceTips);

      id = R.id.item_find_layout;
      View itemFindLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemFindLayout == null) {
        break missingId;
      }
      // The find layout include is wrapped the same way before the plain view lookups continue.
      LayoutFindBinding binding_itemFindLayout = LayoutFindBinding.bind(itemFindLayout);

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dnd;
      EnableImageView ivDnd = ViewBindings.findChildViewById(rootView, id);
      if (ivDnd == null) {
        break missingId;
      }

      id = R.id.iv_nav;
      EnableImageView ivNav = ViewBindings.findChildViewById(rootView, id);
      if (ivNav == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      EnableImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share;
      EnableImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_touch_bar;
      ImageView ivTouchBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchBar == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.lottie_newly_located;
      LottieAnimationView lottieNewlyLocated = ViewBindings.findChildViewById(rootView, id);
      if (lottieNewlyLocated == null) {
        break missingId;
      }

      id = R.id.rv_device_function;
      RecyclerView rvDeviceFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceFunction == null) {
        break missingId;
      }

      id = R.id.rv_device_info;
      RecyclerView rvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_positioning_accuracy;
      TextView tvPositioningAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvPositioningAccuracy == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups succeed, so a missing id is
      // reported before a wrong root type would surface as ClassCastException.
      return new FragmentTrackerMapBinding((CoordinatorLayout) rootView, clBottom, flMapContainer,
          groupNormal, binding_includeDevDetailEsimTips, binding_includeDevDetailServiceTips,
          binding_itemFindLayout, ivAdd, ivBack, ivDnd, ivNav, ivRefresh, ivShare, ivSwitch,
          ivTouchBar, llMenu, lottieNewlyLocated, rvDeviceFunction, rvDeviceInfo, space,
          tvPositioningAccuracy);
    }
    // getResourceName turns the numeric id into its full resource name, such as package:id/entry,
    // so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
