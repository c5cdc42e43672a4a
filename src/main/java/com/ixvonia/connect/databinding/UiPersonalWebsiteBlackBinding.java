/*
 * Binds the website blacklist screen under a RelativeLayout root: an add-website row, a blacklist
 * container, an empty-state layout, a RecyclerView in a pull-to-refresh layout, and an included
 * device-offline layout. bind resolves the children in order. It finds the included layout as a
 * plain View and passes it to that layout's own binding class. A missing view ends binding with an
 * exception.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class UiPersonalWebsiteBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAddWebsite;

  @NonNull
  public final LinearLayout llBlacklist;

  /**
   * This is a nested binding rather than a view; reach its root with getRoot() and its own views
   * through its fields.
   */
  @NonNull
  public final UiCommonDeviceOfflineLayoutBinding llDeviceOffline;

  @NonNull
  public final LinearLayout llNoBlacklist;

  /**
   * Only the view reference is held here; the caller must set an adapter and a layout manager
   * before any items show.
   */
  @NonNull
  public final RecyclerView rvUrlBlacklist;

  @NonNull
  public final SmartRefreshLayout srBlacklist;

  private UiPersonalWebsiteBlackBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAddWebsite, @NonNull LinearLayout llBlacklist,
      @NonNull UiCommonDeviceOfflineLayoutBinding llDeviceOffline,
      @NonNull LinearLayout llNoBlacklist, @NonNull RecyclerView rvUrlBlacklist,
      @NonNull SmartRefreshLayout srBlacklist) {
    this.rootView = rootView;
    this.llAddWebsite = llAddWebsite;
    this.llBlacklist = llBlacklist;
    this.llDeviceOffline = llDeviceOffline;
    this.llNoBlacklist = llNoBlacklist;
    this.rvUrlBlacklist = rvUrlBlacklist;
    this.srBlacklist = srBlacklist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalWebsiteBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalWebsiteBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_personal_website_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalWebsiteBlackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_add_website;
      LinearLayout llAddWebsite = ViewBindings.findChildViewById(rootView, id);
      if (llAddWebsite == null) {
        break missingId;
      }

      id = R.id.ll_blacklist;
      LinearLayout llBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (llBlacklist == null) {
        break missingId;
      }

      id = R.id.ll_device_offline;
      // Typed as a plain View because it is passed straight to the nested binding's bind instead
      // of being stored.
      View llDeviceOffline = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceOffline == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if it throws, ll_no_blacklist, rv_url_blacklist and
      // sr_blacklist are never checked; no catch exists here, so any exception propagates out of
      // this bind.
      UiCommonDeviceOfflineLayoutBinding binding_llDeviceOffline = UiCommonDeviceOfflineLayoutBinding.bind(llDeviceOffline);

      id = R.id.ll_no_blacklist;
      LinearLayout llNoBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (llNoBlacklist == null) {
        break missingId;
      }

      id = R.id.rv_url_blacklist;
      RecyclerView rvUrlBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rvUrlBlacklist == null) {
        break missingId;
      }

      id = R.id.sr_blacklist;
      // Cast to the refresh-layout type at assignment, so the view with this id must be that class
      // or a subclass.
      SmartRefreshLayout srBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (srBlacklist == null) {
        break missingId;
      }

      return new UiPersonalWebsiteBlackBinding((RelativeLayout) rootView, llAddWebsite, llBlacklist,
          binding_llDeviceOffline, llNoBlacklist, rvUrlBlacklist, srBlacklist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
