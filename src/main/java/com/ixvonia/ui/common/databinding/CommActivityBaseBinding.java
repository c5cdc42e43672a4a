/*
 * Binds the base activity layout, rooted at a RelativeLayout, to typed fields for its top bar,
 * back button, headline, background image, tip row, tool areas, content frame and an included
 * no-network dialog. inflate creates the layout and hands it to bind. bind finds each child by id
 * in a fixed order and stops at the first missing one. The included dialog is wrapped in its own
 * binding, so callers reach its views through uiCommonBottomDialogNoNetwork rather than by id.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class CommActivityBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by looking up an
   * id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout toolLeft;

  @NonNull
  public final LinearLayout toolRight;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Binding for the included layout, built from the view found under the
   * ui_common_bottom_dialog_no_network id.
   */
  @NonNull
  public final UiCommonBottomDialogNoNetworkBinding uiCommonBottomDialogNoNetwork;

  private CommActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull ConstraintLayout clTopBar, @NonNull FrameLayout content,
      @NonNull TextView headline, @NonNull ImageView ivBg, @NonNull LinearLayout llTip,
      @NonNull RelativeLayout root, @NonNull LinearLayout toolLeft,
      @NonNull LinearLayout toolRight, @NonNull ConstraintLayout top,
      @NonNull TextView tvTipContent,
      @NonNull UiCommonBottomDialogNoNetworkBinding uiCommonBottomDialogNoNetwork) {
    this.rootView = rootView;
    this.back = back;
    this.clTopBar = clTopBar;
    this.content = content;
    this.headline = headline;
    this.ivBg = ivBg;
    this.llTip = llTip;
    this.root = root;
    this.toolLeft = toolLeft;
    this.toolRight = toolRight;
    this.top = top;
    this.tvTipContent = tvTipContent;
    this.uiCommonBottomDialogNoNetwork = uiCommonBottomDialogNoNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, and the view is added by hand below, so bind receives
    // the layout root rather than the parent. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.comm_activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommActivityBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // No lookup happens here; the root itself fills the root field. This cast throws
      // ClassCastException if the root is not a RelativeLayout, and it runs before the remaining
      // ids are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolLeft;
      LinearLayout toolLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolLeft == null) {
        break missingId;
      }

      id = R.id.toolRight;
      LinearLayout toolRight = ViewBindings.findChildViewById(rootView, id);
      if (toolRight == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // The included layout is checked like any other child, then passed to its own binding's bind
      // so its inner views are reached.
      id = R.id.ui_common_bottom_dialog_no_network;
      View uiCommonBottomDialogNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (uiCommonBottomDialogNoNetwork == null) {
        break missingId;
      }
      UiCommonBottomDialogNoNetworkBinding binduiCommonBottomDialogNoNetwork = UiCommonBottomDialogNoNetworkBinding.bind(uiCommonBottomDialogNoNetwork);

      return new CommActivityBaseBinding((RelativeLayout) rootView, back, clTopBar, content,
          headline, ivBg, llTip, root, toolLeft, toolRight, top, tvTipContent,
          binduiCommonBottomDialogNoNetwork);
    }
    // id holds the lookup that broke out. For example, if headline is missing, the message names
    // the headline id, and iv_bg onward are never checked even if they are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
