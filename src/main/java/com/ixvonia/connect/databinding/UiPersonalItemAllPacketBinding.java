/*
 * Binds one packet list-item layout with a ConstraintLayout root: a selection checkbox and its
 * container, a title row, and status text views. inflate builds the item, attaches it only on
 * request, and hands it to bind. bind checks six child IDs in order and throws a
 * NullPointerException naming the first one that is missing. contentView is not looked up; it is
 * the root itself, so it never causes that exception.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalItemAllPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ConstraintLayout clSelect;

  /**
   * Same object as rootView, exposed as a public field because the root has its own ID.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvDownloadEsim;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPacketTitle;

  @NonNull
  public final TextView tvState;

  /**
   * Private; only bind creates instances, and only after every lookup has succeeded.
   */
  private UiPersonalItemAllPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clSelect,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llTitle,
      @NonNull TextView tvDownloadEsim, @NonNull TextView tvNew, @NonNull TextView tvPacketTitle,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clSelect = clSelect;
    this.contentView = contentView;
    this.llTitle = llTitle;
    this.tvDownloadEsim = tvDownloadEsim;
    this.tvNew = tvNew;
    this.tvPacketTitle = tvPacketTitle;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemAllPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the item gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemAllPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params here, and addView attaches it. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_personal_item_all_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemAllPacketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.cb_select;
      // Checks run in this order. If cb_select and tv_new are both missing, the exception names
      // cb_select, since cb_select is checked first.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      // No lookup and no null check here; a root that is not a ConstraintLayout throws
      // ClassCastException at this point, before ll_title and later IDs are checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_esim;
      TextView tvDownloadEsim = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadEsim == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvPacketTitle;
      TextView tvPacketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // contentView and the first argument are the same root object, cast twice.
      return new UiPersonalItemAllPacketBinding((ConstraintLayout) rootView, cbSelect, clSelect,
          contentView, llTitle, tvDownloadEsim, tvNew, tvPacketTitle, tvState);
    }
    // id still holds the first ID not found; this line is reached only by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
