/*
 * Inflates comm_activity_guild and keeps typed references to its LinearLayout root and nine
 * required children, among them an app bar, toolbar, refresh layout and RecyclerView. The two
 * inflate overloads lead to bind, which resolves each child by id in a fixed order. The
 * constructor runs only when all nine are found; otherwise bind throws a NullPointerException
 * carrying the resource name of the first id that failed.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for comm_activity_guild. Every field is non-null once bind succeeds.
 */
public final class CommActivityGuildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout alGlobal;

  @NonNull
  public final RecyclerView deviceGuildList;

  @NonNull
  public final ImageButton ivBack;

  /**
   * Kept as plain View, so the parentll id may sit on any view class without breaking bind.
   */
  @NonNull
  public final View parentll;

  @NonNull
  public final SmartRefreshLayout srGlobal;

  @NonNull
  public final Toolbar tbGlobal;

  @NonNull
  public final TextView tvOldTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three arguments are TextViews in a row, so only their position tells them apart; changing the
   * order here without changing the call in bind would swap titles silently.
   */
  private CommActivityGuildBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout alGlobal,
      @NonNull RecyclerView deviceGuildList, @NonNull ImageButton ivBack, @NonNull View parentll,
      @NonNull SmartRefreshLayout srGlobal, @NonNull Toolbar tbGlobal, @NonNull TextView tvOldTitle,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alGlobal = alGlobal;
    this.deviceGuildList = deviceGuildList;
    this.ivBack = ivBack;
    this.parentll = parentll;
    this.srGlobal = srGlobal;
    this.tbGlobal = tbGlobal;
    this.tvOldTitle = tvOldTitle;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityGuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, which bind needs as
    // its root view.
    View root = inflater.inflate(R.layout.comm_activity_guild, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityGuildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block with id still holding the failed id; the order of
    // these steps decides which id is reported when several are missing.
    missingId: {
      id = R.id.al_global;
      AppBarLayout alGlobal = ViewBindings.findChildViewById(rootView, id);
      if (alGlobal == null) {
        break missingId;
      }

      id = R.id.device_guild_list;
      RecyclerView deviceGuildList = ViewBindings.findChildViewById(rootView, id);
      if (deviceGuildList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The result is assigned as ImageButton, so if iv_back sits on a view of another class, this
      // line throws ClassCastException rather than taking the missing-view path.
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.parentll;
      View parentll = ViewBindings.findChildViewById(rootView, id);
      if (parentll == null) {
        break missingId;
      }

      id = R.id.sr_global;
      SmartRefreshLayout srGlobal = ViewBindings.findChildViewById(rootView, id);
      if (srGlobal == null) {
        break missingId;
      }

      id = R.id.tb_global;
      Toolbar tbGlobal = ViewBindings.findChildViewById(rootView, id);
      if (tbGlobal == null) {
        break missingId;
      }

      id = R.id.tv_old_title;
      TextView tvOldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOldTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; rootView must also be a LinearLayout
      // for this cast to pass.
      return new CommActivityGuildBinding((LinearLayout) rootView, alGlobal, deviceGuildList,
          ivBack, parentll, srGlobal, tbGlobal, tvOldTitle, tvSkip, tvTitle);
    }
    // Example: if al_global and tv_title are both absent, the first check breaks at once, so only
    // al_global is named and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
