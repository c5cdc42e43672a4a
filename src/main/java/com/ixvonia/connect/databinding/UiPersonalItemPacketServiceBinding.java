/*
 * Binds the ui_personal_item_packet_service layout: a LinearLayout root, an ImageView, four
 * TextViews and two plain Views. inflate creates the tree and delegates to bind. bind looks up the
 * seven ids in order and breaks out to throw on the first one missing. Otherwise it passes all
 * seven views to the private constructor in that order.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for ui_personal_item_packet_service. Every field is non-null once bind succeeds.
 */
public final class UiPersonalItemPacketServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvExpricyPack;

  @NonNull
  public final TextView tvPacketTitle;

  /**
   * Declared as plain View, so any view class at v_line satisfies the lookup in bind without a
   * cast failure; the same holds for vMarginLine.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vMarginLine;

  /**
   * Four TextView parameters sit side by side, so a reordered argument in bind still compiles and
   * silently puts a view in the wrong field.
   */
  private UiPersonalItemPacketServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCardBg, @NonNull TextView tvConnectService, @NonNull TextView tvDeadline,
      @NonNull TextView tvExpricyPack, @NonNull TextView tvPacketTitle, @NonNull View vLine,
      @NonNull View vMarginLine) {
    this.rootView = rootView;
    this.ivCardBg = ivCardBg;
    this.tvConnectService = tvConnectService;
    this.tvDeadline = tvDeadline;
    this.tvExpricyPack = tvExpricyPack;
    this.tvPacketTitle = tvPacketTitle;
    this.vLine = vLine;
    this.vMarginLine = vMarginLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemPacketServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemPacketServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies LayoutParams. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ui_personal_item_packet_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemPacketServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: if v_margin_line is missing, six lookups succeed, then the seventh sets id to
      // R.id.v_margin_line and breaks, so that name is the one in the message.
      id = R.id.iv_card_bg;
      ImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case as written in the layout. R.id.tvPacketTitle here is a
      // different constant from the R.id.tv_packet_title used by the packet details binding, so
      // renaming one does not affect the other.
      id = R.id.tvConnectService;
      TextView tvConnectService = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_expricy_pack;
      TextView tvExpricyPack = ViewBindings.findChildViewById(rootView, id);
      if (tvExpricyPack == null) {
        break missingId;
      }

      id = R.id.tvPacketTitle;
      TextView tvPacketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_margin_line;
      View vMarginLine = ViewBindings.findChildViewById(rootView, id);
      if (vMarginLine == null) {
        break missingId;
      }

      return new UiPersonalItemPacketServiceBinding((LinearLayout) rootView, ivCardBg,
          tvConnectService, tvDeadline, tvExpricyPack, tvPacketTitle, vLine, vMarginLine);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
