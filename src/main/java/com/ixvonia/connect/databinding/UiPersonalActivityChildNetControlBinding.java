/*
 * Binds the views of the ui_personal_activity_child_net_control layout, whose root is a
 * SmartRefreshLayout, to typed final fields. inflate builds the tree and passes it to bind. bind
 * resolves sixteen children by id, reuses the root itself for the refresh field, and hands
 * everything to the private constructor. An instance exists only when every lookup succeeded; a
 * missing id ends bind with a NullPointerException that names it.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class UiPersonalActivityChildNetControlBinding implements ViewBinding {
  /**
   * The same object as the public refresh field, so getRoot and refresh are two handles on one
   * view.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Switch blackSwitch;

  @NonNull
  public final FrameLayout flBlackRoaming;

  @NonNull
  public final ImageView ivBlacklistMode;

  @NonNull
  public final ImageView ivFreemode;

  @NonNull
  public final LinearLayout layoutBlacklistTips;

  @NonNull
  public final LinearLayout llBlack;

  @NonNull
  public final LinearLayout llBlacklistMode;

  @NonNull
  public final LinearLayout llFreeMode;

  @NonNull
  public final LinearLayout llRv;

  /**
   * Not looked up by id: bind stores the root here, so for every instance refresh is the same
   * object that getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCatoryType;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvBlackStatus;

  @NonNull
  public final TextView tvBlacklistMode;

  @NonNull
  public final TextView tvBlacklistModeUse;

  @NonNull
  public final TextView tvFreemode;

  @NonNull
  public final TextView tvFreemodeUse;

  /**
   * Takes rootView and refresh as separate parameters, although bind passes the same object for
   * both.
   */
  private UiPersonalActivityChildNetControlBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull Switch blackSwitch, @NonNull FrameLayout flBlackRoaming,
      @NonNull ImageView ivBlacklistMode, @NonNull ImageView ivFreemode,
      @NonNull LinearLayout layoutBlacklistTips, @NonNull LinearLayout llBlack,
      @NonNull LinearLayout llBlacklistMode, @NonNull LinearLayout llFreeMode,
      @NonNull LinearLayout llRv, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvCatoryType, @NonNull TextView tvBlack, @NonNull TextView tvBlackStatus,
      @NonNull TextView tvBlacklistMode, @NonNull TextView tvBlacklistModeUse,
      @NonNull TextView tvFreemode, @NonNull TextView tvFreemodeUse) {
    this.rootView = rootView;
    this.blackSwitch = blackSwitch;
    this.flBlackRoaming = flBlackRoaming;
    this.ivBlacklistMode = ivBlacklistMode;
    this.ivFreemode = ivFreemode;
    this.layoutBlacklistTips = layoutBlacklistTips;
    this.llBlack = llBlack;
    this.llBlacklistMode = llBlacklistMode;
    this.llFreeMode = llFreeMode;
    this.llRv = llRv;
    this.refresh = refresh;
    this.rvCatoryType = rvCatoryType;
    this.tvBlack = tvBlack;
    this.tvBlackStatus = tvBlackStatus;
    this.tvBlacklistMode = tvBlacklistMode;
    this.tvBlacklistModeUse = tvBlacklistModeUse;
    this.tvFreemode = tvFreemode;
    this.tvFreemodeUse = tvFreemodeUse;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the root typed as SmartRefreshLayout, identical to refresh.
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityChildNetControlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachment off leaves the root without LayoutParams until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityChildNetControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off during inflation so that parent only supplies LayoutParams; adding
    // the view happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.ui_personal_activity_child_net_control, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityChildNetControlBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    // Leaving this block without its closing return happens only through a break, which sends
    // control to the resource-name lookup and the throw below.
    missingId: {
      // Assigning id before each lookup leaves it holding the id that was not found when a break
      // fires.
      id = R.id.black_switch;
      Switch blackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blackSwitch == null) {
        break missingId;
      }

      id = R.id.fl_black_roaming;
      FrameLayout flBlackRoaming = ViewBindings.findChildViewById(rootView, id);
      if (flBlackRoaming == null) {
        break missingId;
      }

      id = R.id.iv_blacklist_mode;
      ImageView ivBlacklistMode = ViewBindings.findChildViewById(rootView, id);
      if (ivBlacklistMode == null) {
        break missingId;
      }

      id = R.id.iv_freemode;
      ImageView ivFreemode = ViewBindings.findChildViewById(rootView, id);
      if (ivFreemode == null) {
        break missingId;
      }

      id = R.id.layout_blacklist_tips;
      LinearLayout layoutBlacklistTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklistTips == null) {
        break missingId;
      }

      id = R.id.ll_black;
      LinearLayout llBlack = ViewBindings.findChildViewById(rootView, id);
      if (llBlack == null) {
        break missingId;
      }

      id = R.id.ll_blacklist_mode;
      LinearLayout llBlacklistMode = ViewBindings.findChildViewById(rootView, id);
      if (llBlacklistMode == null) {
        break missingId;
      }

      id = R.id.ll_free_mode;
      LinearLayout llFreeMode = ViewBindings.findChildViewById(rootView, id);
      if (llFreeMode == null) {
        break missingId;
      }

      id = R.id.ll_rv;
      LinearLayout llRv = ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence and without setting id. A root of
      // another type throws ClassCastException after the first nine lookups pass and before the
      // last seven run.
      SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

      id = R.id.rv_catory_type;
      RecyclerView rvCatoryType = ViewBindings.findChildViewById(rootView, id);
      if (rvCatoryType == null) {
        break missingId;
      }

      id = R.id.tv_black;
      TextView tvBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_black_status;
      TextView tvBlackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackStatus == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_mode;
      TextView tvBlacklistMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistMode == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_mode_use;
      TextView tvBlacklistModeUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistModeUse == null) {
        break missingId;
      }

      id = R.id.tv_freemode;
      TextView tvFreemode = ViewBindings.findChildViewById(rootView, id);
      if (tvFreemode == null) {
        break missingId;
      }

      id = R.id.tv_freemode_use;
      TextView tvFreemodeUse = ViewBindings.findChildViewById(rootView, id);
      if (tvFreemodeUse == null) {
        break missingId;
      }

      // This cast yields the same object as refresh, which was already cast above, so it cannot
      // fail at this point.
      return new UiPersonalActivityChildNetControlBinding((SmartRefreshLayout) rootView, blackSwitch,
          flBlackRoaming, ivBlacklistMode, ivFreemode, layoutBlacklistTips, llBlack, llBlacklistMode,
          llFreeMode, llRv, refresh, rvCatoryType, tvBlack, tvBlackStatus, tvBlacklistMode,
          tvBlacklistModeUse, tvFreemode, tvFreemodeUse);
    }
    // If black_switch alone were absent, the very first check breaks with id equal to
    // R.id.black_switch, and the message ends with <package>:id/black_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
