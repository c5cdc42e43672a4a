/*
 * Binds the views of the main_fg_new_main layout, whose root is a ConstraintLayout, to typed final
 * fields, so callers reach its banners, lists, groups, text views and nested device layout without
 * their own lookups. Instances come only from bind, either directly or through one of the inflate
 * overloads. Each inflate overload creates the view tree and hands its root to bind. bind resolves
 * every required id in a fixed order, stops at the first one that is absent and throws with that
 * id's resource name, so a returned binding has every field set. The main_device_layout subtree is
 * exposed as its own MainDeviceLayoutBinding rather than as a plain view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.youth.banner.Banner;

public final class MainFgNewMainBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; it is the same object bind received and cast, and
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerGuessLikeTop;

  @NonNull
  public final Banner bannerHomeSceneBottom;

  @NonNull
  public final Banner bannerHotRecommend;

  @NonNull
  public final Button btnBottom;

  /**
   * Group is a ConstraintLayout helper: changing its visibility changes the visibility of each
   * view it references, and the same holds for groupGuessLike and groupHotRecommend.
   */
  @NonNull
  public final Group groupBottom;

  @NonNull
  public final Group groupGuessLike;

  @NonNull
  public final Group groupHotRecommend;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final AppCompatImageView ivDeviceScene;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested binding rather than a view; the included subtree's root and children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final MainDeviceLayoutBinding mainDeviceLayout;

  @NonNull
  public final FrameLayout mainMessageLayout;

  @NonNull
  public final RecyclerView rvDeviceScene;

  @NonNull
  public final RecyclerView rvGuessLike;

  @NonNull
  public final RecyclerView rvHotRecommend;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final View spaceView;

  @NonNull
  public final SmartRefreshLayout srMain;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvDeviceSceneTitle;

  @NonNull
  public final TextView tvGuessLike;

  @NonNull
  public final TextView tvHotRecommendTitle;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final View viewHotRecommendBottom;

  @NonNull
  public final View viewLineBottomLeft;

  @NonNull
  public final View viewLineBottomRight;

  @NonNull
  public final View viewSearchBg;

  /**
   * Private, so bind is the only way to obtain an instance; it takes the arguments in the order
   * bind resolves them and stores them unchanged.
   */
  private MainFgNewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerGuessLikeTop, @NonNull Banner bannerHomeSceneBottom,
      @NonNull Banner bannerHotRecommend, @NonNull Button btnBottom, @NonNull Group groupBottom,
      @NonNull Group groupGuessLike, @NonNull Group groupHotRecommend,
      @NonNull ImageView ivCustomerService, @NonNull AppCompatImageView ivDeviceScene,
      @NonNull ImageView ivMenu, @NonNull ImageView ivScan, @NonNull ImageView ivSearch,
      @NonNull MainDeviceLayoutBinding mainDeviceLayout, @NonNull FrameLayout mainMessageLayout,
      @NonNull RecyclerView rvDeviceScene, @NonNull RecyclerView rvGuessLike,
      @NonNull RecyclerView rvHotRecommend, @NonNull Space spaceStatus, @NonNull View spaceView,
      @NonNull SmartRefreshLayout srMain, @NonNull NestedScrollView svMain,
      @NonNull TextView tvBottomTips, @NonNull TextView tvDeviceSceneTitle,
      @NonNull TextView tvGuessLike, @NonNull TextView tvHotRecommendTitle,
      @NonNull AppCompatTextView tvSearch, @NonNull View viewHotRecommendBottom,
      @NonNull View viewLineBottomLeft, @NonNull View viewLineBottomRight,
      @NonNull View viewSearchBg) {
    this.rootView = rootView;
    this.bannerGuessLikeTop = bannerGuessLikeTop;
    this.bannerHomeSceneBottom = bannerHomeSceneBottom;
    this.bannerHotRecommend = bannerHotRecommend;
    this.btnBottom = btnBottom;
    this.groupBottom = groupBottom;
    this.groupGuessLike = groupGuessLike;
    this.groupHotRecommend = groupHotRecommend;
    this.ivCustomerService = ivCustomerService;
    this.ivDeviceScene = ivDeviceScene;
    this.ivMenu = ivMenu;
    this.ivScan = ivScan;
    this.ivSearch = ivSearch;
    this.mainDeviceLayout = mainDeviceLayout;
    this.mainMessageLayout = mainMessageLayout;
    this.rvDeviceScene = rvDeviceScene;
    this.rvGuessLike = rvGuessLike;
    this.rvHotRecommend = rvHotRecommend;
    this.spaceStatus = spaceStatus;
    this.spaceView = spaceView;
    this.srMain = srMain;
    this.svMain = svMain;
    this.tvBottomTips = tvBottomTips;
    this.tvDeviceSceneTitle = tvDeviceSceneTitle;
    this.tvGuessLike = tvGuessLike;
    this.tvHotRecommendTitle = tvHotRecommendTitle;
    this.tvSearch = tvSearch;
    this.viewHotRecommendBottom = viewHotRecommendBottom;
    this.viewLineBottomLeft = viewLineBottomLeft;
    this.viewLineBottomRight = viewLineBottomRight;
    this.viewSearchBg = viewSearchBg;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root comes back detached and its layout_ attributes are not turned into
   * layout params, because there is no parent to generate them.
   */
  @NonNull
  public static MainFgNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, while a given parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.main_fg_new_main, parent, false);
    // Attaches by hand afterwards; parent must be non-null here, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws only after the root was already added to parent
    // when attachToParent is true.
    return bind(root);
  }

  /**
   * Works on any already inflated main_fg_new_main tree, such as a fragment's view. rootView must
   * be a ConstraintLayout, or the final cast throws ClassCastException, though only after every
   * lookup has succeeded.
   */
  @NonNull
  public static MainFgNewMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on break id still names the view that was not
      // found. Lookups run in this order, so with both btn_bottom and tv_search absent, only
      // btn_bottom is reported.
      id = R.id.banner_guess_like_top;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is checked against the local's declared type at assignment, so a view with this id
      // but another class throws ClassCastException.
      Banner bannerGuessLikeTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuessLikeTop == null) {
        break missingId;
      }

      id = R.id.banner_home_scene_bottom;
      Banner bannerHomeSceneBottom = ViewBindings.findChildViewById(rootView, id);
      if (bannerHomeSceneBottom == null) {
        break missingId;
      }

      id = R.id.banner_hot_recommend;
      Banner bannerHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (bannerHotRecommend == null) {
        break missingId;
      }

      id = R.id.btn_bottom;
      Button btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      Group groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.group_guess_like;
      Group groupGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (groupGuessLike == null) {
        break missingId;
      }

      id = R.id.group_hot_recommend;
      Group groupHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (groupHotRecommend == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_device_scene;
      AppCompatImageView ivDeviceScene = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceScene == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.main_device_layout;
      // Looked up as a plain View because only its presence is checked here;
      // MainDeviceLayoutBinding.bind resolves the typed children.
      View mainDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDeviceLayout == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining lookups, from the subtree
      // rooted at main_device_layout.
      MainDeviceLayoutBinding binding_mainDeviceLayout = MainDeviceLayoutBinding.bind(mainDeviceLayout);

      id = R.id.main_message_layout;
      FrameLayout mainMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainMessageLayout == null) {
        break missingId;
      }

      id = R.id.rv_device_scene;
      RecyclerView rvDeviceScene = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceScene == null) {
        break missingId;
      }

      id = R.id.rv_guess_like;
      RecyclerView rvGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessLike == null) {
        break missingId;
      }

      id = R.id.rv_hot_recommend;
      RecyclerView rvHotRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRecommend == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.sr_main;
      SmartRefreshLayout srMain = ViewBindings.findChildViewById(rootView, id);
      if (srMain == null) {
        break missingId;
      }

      id = R.id.sv_main;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_device_scene_title;
      TextView tvDeviceSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSceneTitle == null) {
        break missingId;
      }

      id = R.id.tv_guess_like;
      TextView tvGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessLike == null) {
        break missingId;
      }

      id = R.id.tv_hot_recommend_title;
      TextView tvHotRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_hot_recommend_bottom;
      View viewHotRecommendBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewHotRecommendBottom == null) {
        break missingId;
      }

      id = R.id.view_line_bottom_left;
      View viewLineBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottomLeft == null) {
        break missingId;
      }

      id = R.id.view_line_bottom_right;
      View viewLineBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottomRight == null) {
        break missingId;
      }

      id = R.id.view_search_bg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded; the cast of the root to ConstraintLayout
      // happens only here.
      return new MainFgNewMainBinding((ConstraintLayout) rootView, bannerGuessLikeTop,
          bannerHomeSceneBottom, bannerHotRecommend, btnBottom, groupBottom, groupGuessLike,
          groupHotRecommend, ivCustomerService, ivDeviceScene, ivMenu, ivScan, ivSearch,
          binding_mainDeviceLayout, mainMessageLayout, rvDeviceScene, rvGuessLike, rvHotRecommend,
          spaceStatus, spaceView, srMain, svMain, tvBottomTips, tvDeviceSceneTitle, tvGuessLike,
          tvHotRecommendTitle, tvSearch, viewHotRecommendBottom, viewLineBottomLeft,
          viewLineBottomRight, viewSearchBg);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view; for example, it ends in id/sr_main when the refresh layout is the first one
    // absent. The local shares the label's name, which Java allows because labels and variables
    // use separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
