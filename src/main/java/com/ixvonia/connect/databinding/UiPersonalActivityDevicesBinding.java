/*
 * Gives typed access to the views of the ui_personal_activity_devices layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree and pass it to bind. bind finds each
 * required id under the root in a fixed order, wraps the included guide layout in its own binding,
 * and passes all results to the private constructor. A missing view stops bind with a
 * NullPointerException naming the first absent id, so any binding that is returned has every field
 * set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class UiPersonalActivityDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout layoutBindByModel;

  @NonNull
  public final LinearLayout layoutBindByScan;

  /**
   * A nested binding built from the view found under ll_guide, not the view itself.
   */
  @NonNull
  public final UiPersonalItemHomeGuideBinding llGuide;

  @NonNull
  public final LinearLayout llLearnMore;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBugNow;

  @NonNull
  public final TextView tvDeviceManual;

  /**
   * The view found under vp_banner must be a BannerViewPager, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BannerViewPager vpBanner;

  private UiPersonalActivityDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBg,
      @NonNull LinearLayout layoutBindByModel, @NonNull LinearLayout layoutBindByScan,
      @NonNull UiPersonalItemHomeGuideBinding llGuide, @NonNull LinearLayout llLearnMore,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvBugNow, @NonNull TextView tvDeviceManual,
      @NonNull BannerViewPager vpBanner) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBg = ivBg;
    this.layoutBindByModel = layoutBindByModel;
    this.layoutBindByScan = layoutBindByScan;
    this.llGuide = llGuide;
    this.llLearnMore = llLearnMore;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBugNow = tvBugNow;
    this.tvDeviceManual = tvDeviceManual;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params. If attachToParent is true and parent is null, the addView below
    // throws.
    View root = inflater.inflate(R.layout.ui_personal_activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id holding the resource id that failed, skipping the
    // constructor call.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.layout_bind_by_model;
      LinearLayout layoutBindByModel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindByModel == null) {
        break missingId;
      }

      id = R.id.layout_bind_by_scan;
      LinearLayout layoutBindByScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindByScan == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      View llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass straight out of this method, because nothing here
      // catches them.
      UiPersonalItemHomeGuideBinding binding_llGuide = UiPersonalItemHomeGuideBinding.bind(llGuide);

      id = R.id.ll_learn_more;
      LinearLayout llLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (llLearnMore == null) {
        break missingId;
      }

      // These lookups must match the ids in the layout exactly, so renaming scrollView or
      // smartRefreshLayout there means changing these lines too.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_bug_now;
      TextView tvBugNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBugNow == null) {
        break missingId;
      }

      id = R.id.tv_device_manual;
      TextView tvDeviceManual = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManual == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every id
      // was found.
      return new UiPersonalActivityDevicesBinding((RelativeLayout) rootView, flContent, ivBg,
          layoutBindByModel, layoutBindByScan, binding_llGuide, llLearnMore, scrollView,
          smartRefreshLayout, tvBugNow, tvDeviceManual, vpBanner);
    }
    // id holds the last id assigned before the break. For example, if tv_bug_now is the first view
    // not found, it holds R.id.tv_bug_now, and getResourceName turns that into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
