/*
 * Wraps main_dialog_filter_tip: a LinearLayout root containing a FrameLayout, a close ImageView,
 * two TextViews and a plain View, plus an llRoot field that is the root itself. bind searches for
 * five ids in a fixed order and assigns llRoot directly from the root. A returned binding has
 * every field filled; any absent id stops the search and throws with that id's name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainDialogFilterTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final ImageView ivClose;

  /**
   * Points at the same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so callers get no narrower type for it.
   */
  @NonNull
  public final View vLine;

  private MainDialogFilterTipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustom, @NonNull ImageView ivClose, @NonNull LinearLayout llRoot,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.flCustom = flCustom;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogFilterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogFilterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; addView attaches it when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_filter_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogFilterTipBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_custom;
      FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is made here, so id still holds iv_close's value. tv_confirm's assignment
      // overwrites it before the next possible break, so a missing tv_confirm is still reported
      // under its own name.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last check. With every earlier id present, a missing v_line is the one named.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root fills both rootView and llRoot, and the cast requires it to be a LinearLayout.
      return new MainDialogFilterTipBinding((LinearLayout) rootView, flCustom, ivClose, llRoot,
          tvConfirm, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
