/*
 * Binds the ui_personal_fragment_device_empty layout, whose root is a NestedScrollView, to fields
 * for three LinearLayouts, a nested guide binding, a Space, a TextView and a BannerViewPager.
 * inflate creates the tree and calls bind, which resolves seven children by id in declaration
 * order and throws naming the first one absent. The view found under ll_guide is wrapped by
 * UiPersonalItemHomeGuideBinding.bind, so llGuide exposes that binding rather than a plain view.
 * scrollView is the root cast, so it and getRoot() are the same object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

public final class UiPersonalFragmentDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layoutBindByModel;

  @NonNull
  public final LinearLayout layoutBindByScan;

  /**
   * Holds the binding built from the view found under ll_guide, not the view itself.
   */
  @NonNull
  public final UiPersonalItemHomeGuideBinding llGuide;

  @NonNull
  public final LinearLayout llLearnMore;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final TextView tvBugNow;

  @NonNull
  public final BannerViewPager vpBanner;

  private UiPersonalFragmentDeviceEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutBindByModel, @NonNull LinearLayout layoutBindByScan,
      @NonNull UiPersonalItemHomeGuideBinding llGuide, @NonNull LinearLayout llLearnMore,
      @NonNull NestedScrollView scrollView, @NonNull Space spaceStatus,
      @NonNull TextView tvBugNow, @NonNull BannerViewPager vpBanner) {
    this.rootView = rootView;
    this.layoutBindByModel = layoutBindByModel;
    this.layoutBindByScan = layoutBindByScan;
    this.llGuide = llGuide;
    this.llLearnMore = llLearnMore;
    this.scrollView = scrollView;
    this.spaceStatus = spaceStatus;
    this.tvBugNow = tvBugNow;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params. Attachment is done by hand so that bind gets the layout
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_fragment_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentDeviceEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // out of this method before ll_learn_more and the later ids are checked.
      UiPersonalItemHomeGuideBinding binding_llGuide = UiPersonalItemHomeGuideBinding.bind(llGuide);

      id = R.id.ll_learn_more;
      LinearLayout llLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (llLearnMore == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no missing-id check. The cast
      // throws ClassCastException if the root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.tv_bug_now;
      TextView tvBugNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBugNow == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      BannerViewPager vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      return new UiPersonalFragmentDeviceEmptyBinding((NestedScrollView) rootView, layoutBindByModel,
          layoutBindByScan, binding_llGuide, llLearnMore, scrollView, spaceStatus, tvBugNow,
          vpBanner);
    }
    // Reached only through a break, with id holding the view that was absent; for example, a
    // missing vp_banner is reported after all six earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
