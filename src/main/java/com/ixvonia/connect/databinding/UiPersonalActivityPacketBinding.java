/*
 * Keeps the root and three required children as final fields: a LinearLayout, a Material TabLayout
 * and a ViewPager2. Both inflate overloads end in bind, which checks parentView, tab_layout and
 * view_pager in that order and builds the binding only if all three exist.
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

import com.ixvonia.connect.R;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for ui_personal_activity_packet. Every field is non-null once bind succeeds.
 */
public final class UiPersonalActivityPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private UiPersonalActivityPacketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching inside the inflater would return the parent, not the new root, so addView attaches
    // it instead; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityPacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With tab_layout and view_pager both absent, the break at tab_layout leaves id equal to
    // R.id.tab_layout, so only that ID is reported.
    missingId: {
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The result is cast to ViewPager2 on assignment, so a view of another class under
      // view_pager throws ClassCastException instead.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new UiPersonalActivityPacketBinding((LinearLayout) rootView, parentView, tabLayout,
          viewPager);
    }
    // The message ends in the package:type/entry name, such as ...:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
