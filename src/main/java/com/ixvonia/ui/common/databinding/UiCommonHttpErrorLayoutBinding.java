/*
 * Gathers the 26 child views of the ui_common_http_error_layout layout into one immutable holder
 * under a LinearLayout root. They are a mix of Buttons, a CheckBox, two ConstraintLayouts, a
 * ListView, plain Views and many TextViews. inflate creates the tree from the layout resource and
 * hands its root to bind. bind resolves all 26 ids one by one in field order and stops at the
 * first that has no matching descendant, throwing a NullPointerException with that id's resource
 * name. Only when every lookup succeeds does it call the constructor. Because every id is
 * required, a layout variant missing any one of these views cannot be bound with this class.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

/**
 * View binding for ui_common_http_error_layout. Every field is non-null once bind succeeds.
 */
public final class UiCommonHttpErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, found under R.id.bottomTips.
   */
  @NonNull
  public final View bottomTips;

  @NonNull
  public final Button btnActivation;

  /**
   * Found and typed as a TextView under R.id.btn_buy_package, although its name starts with btn.
   * It offers no Button-specific API.
   */
  @NonNull
  public final TextView btnBuyPackage;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * clSelect and contentView are both ConstraintLayouts, found under different ids: cl_select and
   * contentView.
   */
  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * ListView found under R.id.listLine. The binding sets no adapter on it.
   */
  @NonNull
  public final ListView listLine;

  @NonNull
  public final TextView tvBtnFirst;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDownloadEsim;

  @NonNull
  public final TextView tvDownloadedEsim;

  @NonNull
  public final TextView tvDownloadedNum;

  @NonNull
  public final TextView tvErrorDescNCode;

  @NonNull
  public final TextView tvExpricyPack;

  @NonNull
  public final TextView tvNetworkErrorTips;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvPacketTitle;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvResidualFlow;

  @NonNull
  public final TextView tvSimStatus;

  @NonNull
  public final TextView tvState;

  /**
   * tvTip and tvTipDesc use the same id names as UiCommonEmptyLayoutBinding, tv_tip and
   * tv_tip_desc. Each binding resolves them in its own tree only.
   */
  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipDesc;

  /**
   * Plain View under R.id.v_line. It is the last field and the last lookup in bind.
   */
  @NonNull
  public final View vLine;

  /**
   * Takes the root and the 26 children in the same order that bind looks them up. It is private,
   * so only bind creates instances.
   */
  private UiCommonHttpErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull View bottomTips,
      @NonNull Button btnActivation, @NonNull TextView btnBuyPackage, @NonNull Button btnRefresh,
      @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clSelect,
      @NonNull ConstraintLayout contentView, @NonNull ListView listLine,
      @NonNull TextView tvBtnFirst, @NonNull TextView tvConnectService,
      @NonNull TextView tvDeadline, @NonNull TextView tvDownloadEsim,
      @NonNull TextView tvDownloadedEsim, @NonNull TextView tvDownloadedNum,
      @NonNull TextView tvErrorDescNCode, @NonNull TextView tvExpricyPack,
      @NonNull TextView tvNetworkErrorTips, @NonNull TextView tvNew,
      @NonNull TextView tvPacketTitle, @NonNull TextView tvPriority,
      @NonNull TextView tvResidualFlow, @NonNull TextView tvSimStatus, @NonNull TextView tvState,
      @NonNull TextView tvTip, @NonNull TextView tvTipDesc, @NonNull View vLine) {
    this.rootView = rootView;
    this.bottomTips = bottomTips;
    this.btnActivation = btnActivation;
    this.btnBuyPackage = btnBuyPackage;
    this.btnRefresh = btnRefresh;
    this.cbSelect = cbSelect;
    this.clSelect = clSelect;
    this.contentView = contentView;
    this.listLine = listLine;
    this.tvBtnFirst = tvBtnFirst;
    this.tvConnectService = tvConnectService;
    this.tvDeadline = tvDeadline;
    this.tvDownloadEsim = tvDownloadEsim;
    this.tvDownloadedEsim = tvDownloadedEsim;
    this.tvDownloadedNum = tvDownloadedNum;
    this.tvErrorDescNCode = tvErrorDescNCode;
    this.tvExpricyPack = tvExpricyPack;
    this.tvNetworkErrorTips = tvNetworkErrorTips;
    this.tvNew = tvNew;
    this.tvPacketTitle = tvPacketTitle;
    this.tvPriority = tvPriority;
    this.tvResidualFlow = tvResidualFlow;
    this.tvSimStatus = tvSimStatus;
    this.tvState = tvState;
    this.tvTip = tvTip;
    this.tvTipDesc = tvTipDesc;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonHttpErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonHttpErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Precondition: parent must be non-null when attachToParent is true. The root is added by
    // addView after inflation, so root remains the layout's own top view.
    View root = inflater.inflate(R.layout.ui_common_http_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonHttpErrorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Resource names mix camelCase and snake_case, but every lookup follows the same
    // check-and-break pattern.
    missingId: {
      // First lookup. If bottomTips is absent, the message names it even when later views are
      // missing too.
      id = R.id.bottomTips;
      View bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.btnActivation;
      Button btnActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnActivation == null) {
        break missingId;
      }

      id = R.id.btn_buy_package;
      // The field type decides the cast. findChildViewById is generic, so a view of another class
      // under this id fails with ClassCastException on assignment.
      TextView btnBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPackage == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cl_select;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.listLine;
      ListView listLine = ViewBindings.findChildViewById(rootView, id);
      if (listLine == null) {
        break missingId;
      }

      id = R.id.tvBtnFirst;
      TextView tvBtnFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFirst == null) {
        break missingId;
      }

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

      id = R.id.tv_download_esim;
      TextView tvDownloadEsim = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadEsim == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_esim;
      TextView tvDownloadedEsim = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedEsim == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_num;
      TextView tvDownloadedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedNum == null) {
        break missingId;
      }

      id = R.id.tv_error_desc_n_code;
      TextView tvErrorDescNCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescNCode == null) {
        break missingId;
      }

      id = R.id.tv_expricy_pack;
      TextView tvExpricyPack = ViewBindings.findChildViewById(rootView, id);
      if (tvExpricyPack == null) {
        break missingId;
      }

      id = R.id.tvNetworkErrorTips;
      TextView tvNetworkErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkErrorTips == null) {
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

      id = R.id.tvPriority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tvResidualFlow;
      TextView tvResidualFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvResidualFlow == null) {
        break missingId;
      }

      id = R.id.tv_sim_status;
      TextView tvSimStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSimStatus == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call means all 26 views were found.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. The children are passed in constructor parameter
      // order.
      return new UiCommonHttpErrorLayoutBinding((LinearLayout) rootView, bottomTips, btnActivation,
          btnBuyPackage, btnRefresh, cbSelect, clSelect, contentView, listLine, tvBtnFirst,
          tvConnectService, tvDeadline, tvDownloadEsim, tvDownloadedEsim, tvDownloadedNum,
          tvErrorDescNCode, tvExpricyPack, tvNetworkErrorTips, tvNew, tvPacketTitle, tvPriority,
          tvResidualFlow, tvSimStatus, tvState, tvTip, tvTipDesc, vLine);
    }
    // id still holds the failed lookup, and getResourceName gives its full name for the message.
    // For example, the name ends in tv_new if that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
