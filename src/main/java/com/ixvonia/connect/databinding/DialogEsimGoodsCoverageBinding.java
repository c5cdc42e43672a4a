/*
 * Binds the dialog_esim_goods_coverage layout, rooted in a LinearLayout, to typed fields: a close
 * container, a coverage list, a SideBarView and two text views. Each inflate overload builds the
 * tree and defers to bind. bind looks up the five children in a fixed order and stops at the first
 * one that is absent. A binding exists only when all five were found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.SideBarView;

public final class DialogEsimGoodsCoverageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final RecyclerView rvCoverage;

  @NonNull
  public final SideBarView sbLetter;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only through bind, so no field is ever null once a binding exists.
   */
  private DialogEsimGoodsCoverageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flClose, @NonNull RecyclerView rvCoverage,
      @NonNull SideBarView sbLetter, @NonNull TextView tvBuy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.rvCoverage = rvCoverage;
    this.sbLetter = sbLetter;
    this.tvBuy = tvBuy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the view a dialog or
    // container should show.
    return rootView;
  }

  @NonNull
  public static DialogEsimGoodsCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEsimGoodsCoverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent, which bind
    // requires. The parent, if non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_esim_goods_coverage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEsimGoodsCoverageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup order fl_close, rv_coverage, sb_letter, tv_buy, tv_title decides which id the
      // exception names when several are absent.
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.rv_coverage;
      RecyclerView rvCoverage = ViewBindings.findChildViewById(rootView, id);
      if (rvCoverage == null) {
        break missingId;
      }

      id = R.id.sb_letter;
      // SideBarView is a custom view from com.ixvonia.ui.common.view. A view with this id of
      // another class fails with ClassCastException on assignment.
      SideBarView sbLetter = ViewBindings.findChildViewById(rootView, id);
      if (sbLetter == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException, even after every lookup succeeded.
      return new DialogEsimGoodsCoverageBinding((LinearLayout) rootView, flClose, rvCoverage,
          sbLetter, tvBuy, tvTitle);
    }
    // id still holds the value that caused the break, so the message names exactly the missing
    // view, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
