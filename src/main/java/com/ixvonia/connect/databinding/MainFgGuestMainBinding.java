/*
 * Binds the main_fg_guest_main layout, whose root is a SmartRefreshLayout that also serves as
 * srMain. Two included headers are found as views and wrapped by their own binding classes' bind
 * methods, and a RecyclerView is looked up directly. Lookups run in a fixed order, and the first
 * failure, here or inside a nested bind, ends construction with an exception.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class MainFgGuestMainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MainFgGuestTopBinding mainFgGuestTop;

  @NonNull
  public final MainFgGuestTopSuspensionBinding mainFgGuestTopSuspension;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Same object as rootView, because bind assigns both from the root with no id lookup.
   */
  @NonNull
  public final SmartRefreshLayout srMain;

  private MainFgGuestMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MainFgGuestTopBinding mainFgGuestTop,
      @NonNull MainFgGuestTopSuspensionBinding mainFgGuestTopSuspension,
      @NonNull RecyclerView rvContent, @NonNull SmartRefreshLayout srMain) {
    this.rootView = rootView;
    this.mainFgGuestTop = mainFgGuestTop;
    this.mainFgGuestTopSuspension = mainFgGuestTopSuspension;
    this.rvContent = rvContent;
    this.srMain = srMain;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFgGuestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFgGuestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true the root is added to parent afterward, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_fg_guest_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFgGuestMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.main_fg_guest_top;
      View mainFgGuestTop = ViewBindings.findChildViewById(rootView, id);
      if (mainFgGuestTop == null) {
        break missingId;
      }
      // The nested bind runs before main_fg_guest_top_suspension and rv_content are checked, so
      // any failure inside this include surfaces first, carrying the inner view's id.
      MainFgGuestTopBinding binding_mainFgGuestTop = MainFgGuestTopBinding.bind(mainFgGuestTop);

      id = R.id.main_fg_guest_top_suspension;
      View mainFgGuestTopSuspension = ViewBindings.findChildViewById(rootView, id);
      if (mainFgGuestTopSuspension == null) {
        break missingId;
      }
      // Both included layouts contain iv_hi and tv_welcome_lansatra. Each nested bind searches
      // only under its own include, so the duplicate ids do not clash.
      MainFgGuestTopSuspensionBinding binding_mainFgGuestTopSuspension = MainFgGuestTopSuspensionBinding.bind(mainFgGuestTopSuspension);

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so it is cast instead of searched for. A root of
      // another type throws ClassCastException.
      SmartRefreshLayout srMain = (SmartRefreshLayout) rootView;

      return new MainFgGuestMainBinding((SmartRefreshLayout) rootView, binding_mainFgGuestTop,
          binding_mainFgGuestTopSuspension, rvContent, srMain);
    }
    // Only reached after one of the three outer lookups returns null, and id then names that
    // include or rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
