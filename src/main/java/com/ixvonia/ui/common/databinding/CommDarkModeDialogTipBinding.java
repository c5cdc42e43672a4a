/*
 * Binds the dark-mode tip dialog layout, rooted at a LinearLayout, to typed fields for its title,
 * content text, close and success icons, a custom frame, a container and a selection row. inflate
 * creates the layout and passes it to bind. bind looks up each child by id in declaration order
 * and builds the holder only if all are found; otherwise it throws, naming the first missing id.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class CommDarkModeDialogTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Refers to the same view as rootView. bind fills it with a cast, not an id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSelects;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CommDarkModeDialogTipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustom, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSelects, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flCustom = flCustom;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.llContainer = llContainer;
    this.llRoot = llRoot;
    this.llSelects = llSelects;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDarkModeDialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDarkModeDialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and the add is done by hand below, so bind always
    // receives the layout root. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.comm_dark_mode_dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDarkModeDialogTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_custom;
      FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root itself fills llRoot. A root that is not a LinearLayout fails here with
      // ClassCastException, after four lookups have already passed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_selects;
      LinearLayout llSelects = ViewBindings.findChildViewById(rootView, id);
      if (llSelects == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommDarkModeDialogTipBinding((LinearLayout) rootView, flCustom, ivClose, ivSuccess,
          llContainer, llRoot, llSelects, tvContent, tvTitle);
    }
    // Each failed check breaks out with id set to the view just sought. For example, a missing
    // tv_content gives a message with that id's resource name, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
