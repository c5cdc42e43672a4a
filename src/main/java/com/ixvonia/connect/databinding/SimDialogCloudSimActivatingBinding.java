/*
 * Binds sim_dialog_cloud_sim_activating, holding its root LinearLayout and 27 child views of four
 * types: TextView, ImageView, one ConstraintLayout and one LinearLayout. Both inflate overloads
 * produce the view tree and pass it to bind, which resolves the children by id one after another
 * and constructs the binding only when every lookup succeeds. The first id that cannot be found
 * ends the walk and is reported in a NullPointerException, so later ids are never checked. All
 * references are final and assigned once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for sim_dialog_cloud_sim_activating. Every field is non-null once bind succeeds.
 */
public final class SimDialogCloudSimActivatingBinding implements ViewBinding {
  /**
   * The inflated layout root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The view with id cl_refresh must be a ConstraintLayout or subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clRefresh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoading;

  /**
   * A LinearLayout child found by id ll_tips; it is a separate view from rootView even though both
   * share the type.
   */
  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvActivating;

  @NonNull
  public final TextView tvActivatingDesc;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClickDetails;

  @NonNull
  public final TextView tvCloudEnbaleTip;

  @NonNull
  public final TextView tvCloudError;

  @NonNull
  public final TextView tvCloudNextTip;

  @NonNull
  public final TextView tvCloudNextTip2;

  @NonNull
  public final TextView tvCloudNextTip3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContinueEnable;

  @NonNull
  public final TextView tvDialogOk;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvEnableCloudSim;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSaveAlbum;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradeNetworkAssurance;

  /**
   * Declared ImageView, so the view with id v_top must be an ImageView or subclass for bind to
   * succeed.
   */
  @NonNull
  public final ImageView vTop;

  /**
   * Takes the root plus the 27 children in the same order as the fields; its only caller, bind,
   * has already checked each for null.
   */
  private SimDialogCloudSimActivatingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clRefresh, @NonNull ImageView ivBack, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llTips, @NonNull TextView tvActivating,
      @NonNull TextView tvActivatingDesc, @NonNull TextView tvCancel,
      @NonNull TextView tvClickDetails, @NonNull TextView tvCloudEnbaleTip,
      @NonNull TextView tvCloudError, @NonNull TextView tvCloudNextTip,
      @NonNull TextView tvCloudNextTip2, @NonNull TextView tvCloudNextTip3,
      @NonNull TextView tvContent, @NonNull TextView tvContinueEnable, @NonNull TextView tvDialogOk,
      @NonNull TextView tvEnable, @NonNull TextView tvEnableCloudSim, @NonNull TextView tvNext,
      @NonNull TextView tvSaveAlbum, @NonNull TextView tvTip, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgradeNetworkAssurance,
      @NonNull ImageView vTop) {
    // Construction only stores references; no view is read or changed.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clRefresh = clRefresh;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.llTips = llTips;
    this.tvActivating = tvActivating;
    this.tvActivatingDesc = tvActivatingDesc;
    this.tvCancel = tvCancel;
    this.tvClickDetails = tvClickDetails;
    this.tvCloudEnbaleTip = tvCloudEnbaleTip;
    this.tvCloudError = tvCloudError;
    this.tvCloudNextTip = tvCloudNextTip;
    this.tvCloudNextTip2 = tvCloudNextTip2;
    this.tvCloudNextTip3 = tvCloudNextTip3;
    this.tvContent = tvContent;
    this.tvContinueEnable = tvContinueEnable;
    this.tvDialogOk = tvDialogOk;
    this.tvEnable = tvEnable;
    this.tvEnableCloudSim = tvEnableCloudSim;
    this.tvNext = tvNext;
    this.tvSaveAlbum = tvSaveAlbum;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvUpgradeNetworkAssurance = tvUpgradeNetworkAssurance;
    this.vTop = vTop;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers skip a
   * cast and always get the same stored root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimDialogCloudSimActivatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDialogCloudSimActivatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's own root is returned for bind; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.sim_dialog_cloud_sim_activating, parent, false);
    if (attachToParent) {
      // Attaching happens here instead; with attachToParent true, a null parent makes addView
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDialogCloudSimActivatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so leaving the block through any break leaves it naming
    // the view that was absent. The lookups run in field order, so if both iv_loading and tv_title
    // are missing, the exception names iv_loading because it comes fifth and tv_title comes
    // twenty-fifth.
    missingId: {
      id = R.id.btn_cancel;
      // Each of the 27 steps repeats this pattern: record the id, look it up under rootView, and
      // break on null.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_refresh;
      ConstraintLayout clRefresh = ViewBindings.findChildViewById(rootView, id);
      if (clRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_activating;
      TextView tvActivating = ViewBindings.findChildViewById(rootView, id);
      if (tvActivating == null) {
        break missingId;
      }

      id = R.id.tv_activating_desc;
      TextView tvActivatingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivatingDesc == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_click_details;
      TextView tvClickDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvClickDetails == null) {
        break missingId;
      }

      id = R.id.tv_cloud_enbale_tip;
      TextView tvCloudEnbaleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudEnbaleTip == null) {
        break missingId;
      }

      id = R.id.tv_cloud_error;
      TextView tvCloudError = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudError == null) {
        break missingId;
      }

      id = R.id.tv_cloud_next_tip;
      TextView tvCloudNextTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNextTip == null) {
        break missingId;
      }

      // tv_cloud_next_tip, tv_cloud_next_tip2 and tv_cloud_next_tip3 are three separate required
      // views; a layout with only some of them fails at the first one absent.
      id = R.id.tv_cloud_next_tip2;
      TextView tvCloudNextTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNextTip2 == null) {
        break missingId;
      }

      id = R.id.tv_cloud_next_tip3;
      TextView tvCloudNextTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNextTip3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_continue_enable;
      TextView tvContinueEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueEnable == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok;
      TextView tvDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_enable_cloud_sim;
      TextView tvEnableCloudSim = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableCloudSim == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_save_album;
      TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // tv_tip and tv_tips are distinct ids bound to separate fields, tvTip and tvTips.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_network_assurance;
      TextView tvUpgradeNetworkAssurance = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNetworkAssurance == null) {
        break missingId;
      }

      // The last lookup; reaching it means the 26 earlier views were all found.
      id = R.id.v_top;
      ImageView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Runs only after all 27 lookups succeed; the root is cast to LinearLayout here, throwing
      // ClassCastException for any other root type.
      return new SimDialogCloudSimActivatingBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          clRefresh, ivBack, ivLoading, llTips, tvActivating, tvActivatingDesc, tvCancel,
          tvClickDetails, tvCloudEnbaleTip, tvCloudError, tvCloudNextTip, tvCloudNextTip2,
          tvCloudNextTip3, tvContent, tvContinueEnable, tvDialogOk, tvEnable, tvEnableCloudSim,
          tvNext, tvSaveAlbum, tvTip, tvTips, tvTitle, tvUpgradeNetworkAssurance, vTop);
    }
    // For example, a missing iv_loading yields the message Missing required view with ID: followed
    // by its resource name in package:id/iv_loading form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
