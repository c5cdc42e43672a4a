/*
 * Binds the ui_personal_activity_app_list layout: a LinearLayout root with a CheckBox, a
 * RelativeLayout, a RecyclerView and three TextViews, all required by id. The inflate overloads
 * create the tree and pass it to bind. bind returns an instance only when all six children
 * resolve; otherwise it throws naming the first missing one.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * 应用列表
 */
public final class UiPersonalActivityAppListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView continent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final TextView tvApplicationList;

  @NonNull
  public final TextView tvNotFindApplication;

  /**
   * Only stores its arguments; bind has already ensured none of them is null.
   */
  private UiPersonalActivityAppListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull TextView continent,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSelectAll,
      @NonNull TextView tvApplicationList, @NonNull TextView tvNotFindApplication) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.continent = continent;
    this.recyclerView = recyclerView;
    this.rlSelectAll = rlSelectAll;
    this.tvApplicationList = tvApplicationList;
    this.tvNotFindApplication = tvNotFindApplication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off; the parent only shapes the root's layout params, and the view is
    // added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_activity_app_list, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityAppListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, from cb_select_all to tv_not_find_application, and the first
    // failure ends the block. If both recyclerView and rl_select_all are absent, the message names
    // recyclerView.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // The id is continent and it is found as a TextView; a view of another type under that id
      // fails with ClassCastException here.
      id = R.id.continent;
      TextView continent = ViewBindings.findChildViewById(rootView, id);
      if (continent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_application_list;
      TextView tvApplicationList = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationList == null) {
        break missingId;
      }

      id = R.id.tv_not_find_application;
      TextView tvNotFindApplication = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindApplication == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast here is the only check on its
      // type.
      return new UiPersonalActivityAppListBinding((LinearLayout) rootView, cbSelectAll, continent,
          recyclerView, rlSelectAll, tvApplicationList, tvNotFindApplication);
    }
    // getResourceName turns the failed id into its package:type/entry form, so the message shows,
    // for example, an entry ending in id/cb_select_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
