/*
 * Holds typed references to the LinearLayout root of the ui_personal_activity_packet_details
 * layout and to 38 views beneath it, so screen code can reach them as fields. Either inflate
 * overload inflates the layout resource and passes the new root to bind. bind can also be called
 * directly on a root that was inflated elsewhere. bind resolves every child id in a fixed order
 * and calls the private constructor only after the last lookup succeeds, so no partly filled
 * instance can exist. All fields are final and assigned once, and the class does nothing beyond
 * looking views up and storing them.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.ixvonia.ui.common.view.ExpandableTextView;
import com.ixvonia.ui.personal.view.PacketRateView;

/**
 * View binding for ui_personal_activity_packet_details. Every field is non-null once bind succeeds.
 */
public final class UiPersonalActivityPacketDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and returned by getRoot, whose covariant LinearLayout
   * return type lets callers skip a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final Button btnPayAgain;

  /**
   * Typed as the androidx ConstraintLayout, so the layout must use that class, or a subclass, at
   * ctl_flow_migrate.
   */
  @NonNull
  public final ConstraintLayout ctlFlowMigrate;

  /**
   * Typed as the app's PacketRateView, so the layout must place that class, or a subclass, at
   * customPacketProcess. Any other class makes the typed lookup in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final PacketRateView customPacketProcess;

  @NonNull
  public final ImageView imgExchangeQuestion;

  @NonNull
  public final LinearLayout layoutExchangePoints;

  @NonNull
  public final LinearLayout layoutPointsInfo;

  @NonNull
  public final LinearLayout llEffectiveTime;

  @NonNull
  public final LinearLayout llExpiryTime;

  @NonNull
  public final LinearLayout llFlow;

  @NonNull
  public final LinearLayout llHighFlow;

  @NonNull
  public final LinearLayout llPacketTermValidity;

  @NonNull
  public final LinearLayout llPayAgain;

  @NonNull
  public final TextView tvClosePayAgree;

  /**
   * Same constraint as customPacketProcess: tvExpandArea must be declared in the layout as
   * ExpandableTextView or a subclass.
   */
  @NonNull
  public final ExpandableTextView tvExpandArea;

  @NonNull
  public final TextView tvFlowToPointValue;

  @NonNull
  public final TextView tvPacketFlow;

  @NonNull
  public final TextView tvPacketInUsingData;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final LinearLayout llCommonDetail;

  @NonNull
  public final LinearLayout llMigrateDetail;

  @NonNull
  public final LinearLayout llMigrateDevice;

  @NonNull
  public final LinearLayout llMigrateImei;

  @NonNull
  public final RelativeLayout rlExpand;

  @NonNull
  public final TextView tvActualAmountPaid;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvEffectiveTime;

  @NonNull
  public final TextView tvExpiryTime;

  @NonNull
  public final TextView tvInstructionContent;

  @NonNull
  public final TextView tvMigrateAccount;

  @NonNull
  public final TextView tvMigrateDevice;

  @NonNull
  public final TextView tvMigrateImei;

  @NonNull
  public final TextView tvMigrateStatus;

  @NonNull
  public final TextView tvMigrateTime;

  @NonNull
  public final TextView tvPacketStatus;

  @NonNull
  public final TextView tvPacketTermValidity;

  @NonNull
  public final TextView tvPacketTitle;

  /**
   * Private, so bind is the only way to get an instance. bind passes the views by position in
   * exactly this order. Adding, removing or reordering a view means changing the field, this
   * parameter list, the assignment and the call in bind together. Otherwise two arguments of the
   * same type can land in each other's fields without a compile error.
   */
  private UiPersonalActivityPacketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnExpand, @NonNull Button btnPayAgain,
      @NonNull ConstraintLayout ctlFlowMigrate, @NonNull PacketRateView customPacketProcess,
      @NonNull ImageView imgExchangeQuestion, @NonNull LinearLayout layoutExchangePoints,
      @NonNull LinearLayout layoutPointsInfo, @NonNull LinearLayout llEffectiveTime,
      @NonNull LinearLayout llExpiryTime, @NonNull LinearLayout llFlow,
      @NonNull LinearLayout llHighFlow, @NonNull LinearLayout llPacketTermValidity,
      @NonNull LinearLayout llPayAgain, @NonNull TextView tvClosePayAgree,
      @NonNull ExpandableTextView tvExpandArea, @NonNull TextView tvFlowToPointValue,
      @NonNull TextView tvPacketFlow, @NonNull TextView tvPacketInUsingData, @NonNull ImageView imgVip, @NonNull LinearLayout layoutTerms, @NonNull LinearLayout llCommonDetail, @NonNull LinearLayout llMigrateDetail, @NonNull LinearLayout llMigrateDevice, @NonNull LinearLayout llMigrateImei, @NonNull RelativeLayout rlExpand, @NonNull TextView tvActualAmountPaid, @NonNull TextView tvBuyTime, @NonNull TextView tvEffectiveTime, @NonNull TextView tvExpiryTime, @NonNull TextView tvInstructionContent, @NonNull TextView tvMigrateAccount, @NonNull TextView tvMigrateDevice, @NonNull TextView tvMigrateImei, @NonNull TextView tvMigrateStatus, @NonNull TextView tvMigrateTime, @NonNull TextView tvPacketStatus, @NonNull TextView tvPacketTermValidity, @NonNull TextView tvPacketTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.btnPayAgain = btnPayAgain;
    this.ctlFlowMigrate = ctlFlowMigrate;
    this.customPacketProcess = customPacketProcess;
    this.imgExchangeQuestion = imgExchangeQuestion;
    this.layoutExchangePoints = layoutExchangePoints;
    this.layoutPointsInfo = layoutPointsInfo;
    this.llEffectiveTime = llEffectiveTime;
    this.llExpiryTime = llExpiryTime;
    this.llFlow = llFlow;
    this.llHighFlow = llHighFlow;
    this.llPacketTermValidity = llPacketTermValidity;
    this.llPayAgain = llPayAgain;
    this.tvClosePayAgree = tvClosePayAgree;
    this.tvExpandArea = tvExpandArea;
    this.tvFlowToPointValue = tvFlowToPointValue;
    this.tvPacketFlow = tvPacketFlow;
    this.tvPacketInUsingData = tvPacketInUsingData;
    this.imgVip = imgVip;
    this.layoutTerms = layoutTerms;
    this.llCommonDetail = llCommonDetail;
    this.llMigrateDetail = llMigrateDetail;
    this.llMigrateDevice = llMigrateDevice;
    this.llMigrateImei = llMigrateImei;
    this.rlExpand = rlExpand;
    this.tvActualAmountPaid = tvActualAmountPaid;
    this.tvBuyTime = tvBuyTime;
    this.tvEffectiveTime = tvEffectiveTime;
    this.tvExpiryTime = tvExpiryTime;
    this.tvInstructionContent = tvInstructionContent;
    this.tvMigrateAccount = tvMigrateAccount;
    this.tvMigrateDevice = tvMigrateDevice;
    this.tvMigrateImei = tvMigrateImei;
    this.tvMigrateStatus = tvMigrateStatus;
    this.tvMigrateTime = tvMigrateTime;
    this.tvPacketStatus = tvPacketStatus;
    this.tvPacketTermValidity = tvPacketTermValidity;
    this.tvPacketTitle = tvPacketTitle;
  }

  /**
   * Returns the root that bind received, the same object on every call; it never inflates anything
   * itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the layout_ attributes on the XML root are not
   * turned into LayoutParams. The root gets a container's default LayoutParams only when it is
   * later added somewhere.
   */
  @NonNull
  public static UiPersonalActivityPacketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout_ attributes become LayoutParams that suit that
   * parent, but does any attaching itself rather than through the inflater.
   */
  @NonNull
  public static UiPersonalActivityPacketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, not parent, and that
    // root is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.ui_personal_activity_packet_details, parent, false);
    // parent is annotated nullable, but it must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child id is missing, the root is already inside parent
    // while the exception propagates.
    return bind(root);
  }

  /**
   * Returns a binding only when all 38 child ids resolve under rootView. The first id that yields
   * null stops the scan and is reported by name in a NullPointerException.
   */
  @NonNull
  public static UiPersonalActivityPacketDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block works as a forward jump: each failed check breaks out to the error path
    // after the block, and only a run that passes every check reaches the return inside.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed.
      // Example: if ll_flow is absent, the nine lookups before it succeed and id holds
      // R.id.ll_flow. The message then ends with that id's resource name, and none of the later
      // ids are checked.
      id = R.id.btnExpand;
      // Assigning the result to a typed local casts the found view, so a view of the wrong class
      // at this id throws ClassCastException instead of taking the missing-id path.
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      // Lookups follow the order in which the fields are declared, so when several views are
      // missing, the one declared first is the one reported.
      id = R.id.btn_pay_again;
      Button btnPayAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAgain == null) {
        break missingId;
      }

      id = R.id.ctl_flow_migrate;
      ConstraintLayout ctlFlowMigrate = ViewBindings.findChildViewById(rootView, id);
      if (ctlFlowMigrate == null) {
        break missingId;
      }

      id = R.id.customPacketProcess;
      PacketRateView customPacketProcess = ViewBindings.findChildViewById(rootView, id);
      if (customPacketProcess == null) {
        break missingId;
      }

      id = R.id.img_exchange_question;
      ImageView imgExchangeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgExchangeQuestion == null) {
        break missingId;
      }

      id = R.id.layout_exchange_points;
      LinearLayout layoutExchangePoints = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangePoints == null) {
        break missingId;
      }

      id = R.id.layout_points_info;
      LinearLayout layoutPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointsInfo == null) {
        break missingId;
      }

      id = R.id.ll_effective_time;
      LinearLayout llEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llEffectiveTime == null) {
        break missingId;
      }

      id = R.id.ll_expiry_time;
      LinearLayout llExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (llExpiryTime == null) {
        break missingId;
      }

      id = R.id.ll_flow;
      LinearLayout llFlow = ViewBindings.findChildViewById(rootView, id);
      if (llFlow == null) {
        break missingId;
      }

      id = R.id.ll_high_flow;
      LinearLayout llHighFlow = ViewBindings.findChildViewById(rootView, id);
      if (llHighFlow == null) {
        break missingId;
      }

      id = R.id.ll_packet_term_validity;
      LinearLayout llPacketTermValidity = ViewBindings.findChildViewById(rootView, id);
      if (llPacketTermValidity == null) {
        break missingId;
      }

      id = R.id.ll_pay_again;
      LinearLayout llPayAgain = ViewBindings.findChildViewById(rootView, id);
      if (llPayAgain == null) {
        break missingId;
      }

      id = R.id.tv_close_pay_agree;
      TextView tvClosePayAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePayAgree == null) {
        break missingId;
      }

      id = R.id.tvExpandArea;
      ExpandableTextView tvExpandArea = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandArea == null) {
        break missingId;
      }

      id = R.id.tv_flow_to_point_value;
      TextView tvFlowToPointValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowToPointValue == null) {
        break missingId;
      }

      id = R.id.tv_packet_flow;
      TextView tvPacketFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketFlow == null) {
        break missingId;
      }

      id = R.id.tv_packet_in_using_data;
      TextView tvPacketInUsingData = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketInUsingData == null) {
        break missingId;
      }

      // Each R.id constant mirrors the id as written in the layout XML, including mixed styles
      // such as btnExpand and img_vip. Renaming an id in the layout therefore changes the constant
      // name needed here.
      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.ll_common_detail;
      LinearLayout llCommonDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCommonDetail == null) {
        break missingId;
      }

      id = R.id.ll_migrate_detail;
      LinearLayout llMigrateDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMigrateDetail == null) {
        break missingId;
      }

      id = R.id.ll_migrate_device;
      LinearLayout llMigrateDevice = ViewBindings.findChildViewById(rootView, id);
      if (llMigrateDevice == null) {
        break missingId;
      }

      id = R.id.ll_migrate_imei;
      LinearLayout llMigrateImei = ViewBindings.findChildViewById(rootView, id);
      if (llMigrateImei == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      RelativeLayout rlExpand = ViewBindings.findChildViewById(rootView, id);
      if (rlExpand == null) {
        break missingId;
      }

      id = R.id.tv_actual_amount_paid;
      TextView tvActualAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvActualAmountPaid == null) {
        break missingId;
      }

      id = R.id.tv_buy_time;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_effective_time;
      TextView tvEffectiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectiveTime == null) {
        break missingId;
      }

      id = R.id.tv_expiry_time;
      TextView tvExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryTime == null) {
        break missingId;
      }

      id = R.id.tv_instruction_content;
      TextView tvInstructionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionContent == null) {
        break missingId;
      }

      id = R.id.tv_migrate_account;
      TextView tvMigrateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateAccount == null) {
        break missingId;
      }

      id = R.id.tv_migrate_device;
      TextView tvMigrateDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateDevice == null) {
        break missingId;
      }

      id = R.id.tv_migrate_imei;
      TextView tvMigrateImei = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateImei == null) {
        break missingId;
      }

      id = R.id.tv_migrate_status;
      TextView tvMigrateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateStatus == null) {
        break missingId;
      }

      id = R.id.tv_migrate_time;
      TextView tvMigrateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMigrateTime == null) {
        break missingId;
      }

      id = R.id.tv_packet_status;
      TextView tvPacketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketStatus == null) {
        break missingId;
      }

      id = R.id.tv_packet_term_validity;
      TextView tvPacketTermValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketTermValidity == null) {
        break missingId;
      }

      id = R.id.tv_packet_title;
      TextView tvPacketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The LinearLayout cast of rootView
      // happens here, after the lookups, so a root of another type passes all of them and then
      // throws ClassCastException.
      return new UiPersonalActivityPacketDetailsBinding((LinearLayout) rootView, btnExpand,
          btnPayAgain, ctlFlowMigrate, customPacketProcess, imgExchangeQuestion,
          layoutExchangePoints, layoutPointsInfo, llEffectiveTime, llExpiryTime, llFlow, llHighFlow,
          llPacketTermValidity, llPayAgain, tvClosePayAgree, tvExpandArea, tvFlowToPointValue,
          tvPacketFlow, tvPacketInUsingData, imgVip, layoutTerms, llCommonDetail, llMigrateDetail, llMigrateDevice, llMigrateImei, rlExpand, tvActualAmountPaid, tvBuyTime, tvEffectiveTime, tvExpiryTime, tvInstructionContent, tvMigrateAccount, tvMigrateDevice, tvMigrateImei, tvMigrateStatus, tvMigrateTime, tvPacketStatus, tvPacketTermValidity, tvPacketTitle);
    }
    // getResourceName maps the int id to its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as a NullPointerException, not as a null field, so callers that want
    // to recover must catch that type around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
