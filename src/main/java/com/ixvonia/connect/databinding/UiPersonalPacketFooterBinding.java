/*
 * Binds a footer whose ConstraintLayout root holds a divider, two standalone text views, and a
 * tips block of a title plus three text-and-point pairs. bind reads the root as bottomTips, then
 * looks up ten children in a fixed order. It returns only when every one is present; otherwise it
 * throws a NullPointerException naming the first missing id. Both package-list bindings in this
 * package call this bind on the view found under packet_footer, so a failure here also surfaces
 * through their bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalPacketFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so bottomTips and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottomTips;

  /**
   * Typed as a plain View, so no TextView methods are available through it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final TextView tvExpricyPack;

  @NonNull
  public final TextView tvTipsOne;

  @NonNull
  public final TextView tvTipsOnePoint;

  @NonNull
  public final TextView tvTipsThree;

  @NonNull
  public final TextView tvTipsThreePoint;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTipsTwo;

  @NonNull
  public final TextView tvTipsTwoPoint;

  private UiPersonalPacketFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomTips, @NonNull View line,
      @NonNull TextView tvConnectService, @NonNull TextView tvExpricyPack,
      @NonNull TextView tvTipsOne, @NonNull TextView tvTipsOnePoint,
      @NonNull TextView tvTipsThree, @NonNull TextView tvTipsThreePoint,
      @NonNull TextView tvTipsTitle, @NonNull TextView tvTipsTwo,
      @NonNull TextView tvTipsTwoPoint) {
    this.rootView = rootView;
    this.bottomTips = bottomTips;
    this.line = line;
    this.tvConnectService = tvConnectService;
    this.tvExpricyPack = tvExpricyPack;
    this.tvTipsOne = tvTipsOne;
    this.tvTipsOnePoint = tvTipsOnePoint;
    this.tvTipsThree = tvTipsThree;
    this.tvTipsThreePoint = tvTipsThreePoint;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTipsTwo = tvTipsTwo;
    this.tvTipsTwoPoint = tvTipsTwoPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalPacketFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalPacketFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ui_personal_packet_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalPacketFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      // This cast needs no lookup, so a wrong root type throws ClassCastException before any child
      // is searched.
      ConstraintLayout bottomTips = (ConstraintLayout) rootView;

      id = R.id.line;
      // Lookups run in this order: line, tvConnectService, tv_expricy_pack, then the tips views.
      // When several are absent, only the first in this order is reported.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvConnectService;
      TextView tvConnectService = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tv_expricy_pack;
      TextView tvExpricyPack = ViewBindings.findChildViewById(rootView, id);
      if (tvExpricyPack == null) {
        break missingId;
      }

      id = R.id.tvTipsOne;
      TextView tvTipsOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsOne == null) {
        break missingId;
      }

      id = R.id.tvTipsOnePoint;
      TextView tvTipsOnePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsOnePoint == null) {
        break missingId;
      }

      id = R.id.tvTipsThree;
      TextView tvTipsThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsThree == null) {
        break missingId;
      }

      id = R.id.tvTipsThreePoint;
      TextView tvTipsThreePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsThreePoint == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvTipsTwo;
      TextView tvTipsTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTwo == null) {
        break missingId;
      }

      id = R.id.tvTipsTwoPoint;
      TextView tvTipsTwoPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTwoPoint == null) {
        break missingId;
      }

      // rootView and bottomTips are the same object passed twice. All children except line are
      // TextView, so swapping two of them here would still compile; the arguments must follow the
      // constructor's parameter order.
      return new UiPersonalPacketFooterBinding((ConstraintLayout) rootView, bottomTips, line,
          tvConnectService, tvExpricyPack, tvTipsOne, tvTipsOnePoint, tvTipsThree,
          tvTipsThreePoint, tvTipsTitle, tvTipsTwo, tvTipsTwoPoint);
    }
    // For example, if line and tvConnectService are present but tv_expricy_pack is absent, id
    // still holds R.id.tv_expricy_pack. The message then ends with that resource name in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
