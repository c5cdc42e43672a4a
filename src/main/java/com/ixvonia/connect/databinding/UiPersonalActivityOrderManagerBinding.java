/*
 * Binds the order-manager layout. inflate creates the tree from
 * R.layout.ui_personal_activity_order_manager, and bind resolves four required children, an
 * AppBarLayout, a SmartRefreshLayout, a TabLayout and a ViewPager2, before building the holder
 * around the LinearLayout root. Any absent child stops binding with an exception naming it, so a
 * returned instance always has all four references.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class UiPersonalActivityOrderManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout alHome;

  @NonNull
  public final SmartRefreshLayout srHome;

  @NonNull
  public final TabLayout tab;

  /**
   * Here viewPager is a ViewPager2, while the order-details layout binds the same id name as a
   * Banner. Both work because each bind searches only its own root.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private UiPersonalActivityOrderManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout alHome, @NonNull SmartRefreshLayout srHome, @NonNull TabLayout tab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.alHome = alHome;
    this.srHome = srHome;
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_personal_activity_order_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOrderManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with al_home and sr_home present but tab absent, the block breaks with id equal to
    // R.id.tab, and viewPager is never looked up.
    missingId: {
      id = R.id.al_home;
      AppBarLayout alHome = ViewBindings.findChildViewById(rootView, id);
      if (alHome == null) {
        break missingId;
      }

      id = R.id.sr_home;
      SmartRefreshLayout srHome = ViewBindings.findChildViewById(rootView, id);
      if (srHome == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, the cast throws ClassCastException after all four
      // children were found.
      return new UiPersonalActivityOrderManagerBinding((LinearLayout) rootView, alHome, srHome, tab,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
