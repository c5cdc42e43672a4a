/*
 * Binds the main_activity_good_list layout, whose root is a LinearLayout, to twenty-two typed
 * public fields. The inflate methods inflate that layout and hand the root to bind. bind resolves
 * twenty-one descendants by id in a fixed sequence and uses the root itself as parentView. It
 * returns the binding only if every lookup succeeds. The first id that fails stops the sequence
 * and is thrown as a NullPointerException, so a layout missing several views reports only the
 * earliest one looked up. Because the constructor is private and only bind calls it, every field
 * is non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

/**
 * Exposes the list screen's toolbar, search box, region and service selectors, tag and content
 * lists, and refresh layout as final fields set once in the constructor.
 */
public final class MainActivityGoodListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAreaContainer;

  /**
   * Declared as a CoordinatorLayout although its id is flContainer. The view with that id must be
   * a CoordinatorLayout, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout flContainer;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAreaContainer;

  /**
   * Not looked up by id: bind sets this to the root, so it is the same object as rootView and
   * getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RadioButton rbGlobalService;

  @NonNull
  public final RadioButton rbLocalService;

  @NonNull
  public final RadioGroup rgServiceContainer;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvTag;

  /**
   * Unlike rootView, this refresh layout is a child found by id through sr_good, not the root
   * itself.
   */
  @NonNull
  public final SmartRefreshLayout srGood;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFilter;

  /**
   * Typed as a plain View, so any view class at tv_filter_line satisfies the lookup.
   */
  @NonNull
  public final View tvFilterLine;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSwitchRegion;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the argument order in bind. Many parameters share a type (eight
   * TextView or View, two RecyclerView, two RadioButton), so swapping two of them would still
   * compile but bind the wrong views.
   */
  private MainActivityGoodListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAreaContainer, @NonNull CoordinatorLayout flContainer,
      @NonNull ImageButton ivBack, @NonNull AppCompatImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llAreaContainer, @NonNull LinearLayout parentView,
      @NonNull RadioButton rbGlobalService, @NonNull RadioButton rbLocalService,
      @NonNull RadioGroup rgServiceContainer, @NonNull RelativeLayout rlSearchContainer,
      @NonNull RelativeLayout rlToolBar, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvTag, @NonNull SmartRefreshLayout srGood, @NonNull TextView tvArea,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFilter, @NonNull View tvFilterLine,
      @NonNull TextView tvSearch, @NonNull TextView tvSwitchRegion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flAreaContainer = flAreaContainer;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llAreaContainer = llAreaContainer;
    this.parentView = parentView;
    this.rbGlobalService = rbGlobalService;
    this.rbLocalService = rbLocalService;
    this.rgServiceContainer = rgServiceContainer;
    this.rlSearchContainer = rlSearchContainer;
    this.rlToolBar = rlToolBar;
    this.rvContent = rvContent;
    this.rvTag = rvTag;
    this.srGood = srGood;
    this.tvArea = tvArea;
    this.tvDeviceName = tvDeviceName;
    this.tvFilter = tvFilter;
    this.tvFilterLine = tvFilterLine;
    this.tvSearch = tvSearch;
    this.tvSwitchRegion = tvSwitchRegion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachment happens by hand below, so bind
    // always gets the inflated root rather than the parent. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.main_activity_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityGoodListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_area_container;
      // The sequence runs in field order. With tv_area and tv_title both absent, for example, bind
      // stops at tv_area and never checks tv_title.
      FrameLayout flAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAreaContainer == null) {
        break missingId;
      }

      id = R.id.flContainer;
      CoordinatorLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_area_container;
      LinearLayout llAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAreaContainer == null) {
        break missingId;
      }

      // This cast runs after the first six lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before rb_global_service or any later id is checked, so a later
      // missing view would go unreported.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.rb_global_service;
      RadioButton rbGlobalService = ViewBindings.findChildViewById(rootView, id);
      if (rbGlobalService == null) {
        break missingId;
      }

      id = R.id.rb_local_service;
      RadioButton rbLocalService = ViewBindings.findChildViewById(rootView, id);
      if (rbLocalService == null) {
        break missingId;
      }

      id = R.id.rg_service_container;
      // The two service RadioButtons and their RadioGroup are resolved independently by id. bind
      // does not check that the buttons sit inside this group.
      RadioGroup rgServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgServiceContainer == null) {
        break missingId;
      }

      id = R.id.rl_search_container;
      RelativeLayout rlSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.sr_good;
      // The refresh layout is a descendant here, so it must be a SmartRefreshLayout at sr_good,
      // and the root stays a LinearLayout.
      SmartRefreshLayout srGood = ViewBindings.findChildViewById(rootView, id);
      if (srGood == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_line;
      // Any view class passes this check because the local is typed as View; only a null result
      // fails.
      View tvFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLine == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_switch_region;
      TextView tvSwitchRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchRegion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument and parentView are the same root object; the cast repeats the one made
      // for parentView.
      return new MainActivityGoodListBinding((LinearLayout) rootView, flAreaContainer, flContainer,
          ivBack, ivClear, ivSearch, llAreaContainer, parentView, rbGlobalService, rbLocalService,
          rgServiceContainer, rlSearchContainer, rlToolBar, rvContent, rvTag, srGood, tvArea,
          tvDeviceName, tvFilter, tvFilterLine, tvSearch, tvSwitchRegion, tvTitle);
    }
    // id still holds the failed lookup's id. getResourceName turns it into a name such as
    // "com.ixvonia.connect:id/rv_tag" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
