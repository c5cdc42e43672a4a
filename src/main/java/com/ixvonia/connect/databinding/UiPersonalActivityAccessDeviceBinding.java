/*
 * Binds the ui_personal_activity_access_device layout, whose root is a SmartRefreshLayout. It
 * exposes a back button, a terminal icon and label, a tab layout, count and unit texts, and a
 * ViewPager2. The inflate overloads feed bind, which returns a complete instance or throws for the
 * first missing id. sflRoot is not looked up; it is the root itself, so the binding holds the same
 * object in two fields.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

/**
 * 设备接入页面
 */
public final class UiPersonalActivityAccessDeviceBinding implements ViewBinding {
  /**
   * The same instance as sflRoot, so getRoot and sflRoot always return one view.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivTerminal;

  /**
   * Changes made through this field and through getRoot act on the same SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout sflRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ViewPager2 viewPager;

  private UiPersonalActivityAccessDeviceBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageButton ivBack, @NonNull ImageView ivTerminal,
      @NonNull SmartRefreshLayout sflRoot, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCount, @NonNull TextView tvTerminal, @NonNull TextView tvUnit,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTerminal = ivTerminal;
    this.sflRoot = sflRoot;
    this.tabLayout = tabLayout;
    this.tvCount = tvCount;
    this.tvTerminal = tvTerminal;
    this.tvUnit = tvUnit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityAccessDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityAccessDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off; the parent only shapes layout params, and the view is added by
    // hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_activity_access_device, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityAccessDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // iv_back and iv_terminal are checked before the root's type. A tree missing iv_back reports
    // that id even when its root is not a SmartRefreshLayout.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_terminal;
      ImageView ivTerminal = ViewBindings.findChildViewById(rootView, id);
      if (ivTerminal == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below the root. If the root is another type, the cast throws ClassCastException here,
      // before the last five lookups run.
      SmartRefreshLayout sflRoot = (SmartRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_terminal;
      TextView tvTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminal == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The id is camelCase, viewPager, so a missing-view message shows that entry as written.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This second cast of the root cannot fail once the earlier one has succeeded.
      return new UiPersonalActivityAccessDeviceBinding((SmartRefreshLayout) rootView, ivBack,
          ivTerminal, sflRoot, tabLayout, tvCount, tvTerminal, tvUnit, viewPager);
    }
    // The resource name comes from whichever id was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
