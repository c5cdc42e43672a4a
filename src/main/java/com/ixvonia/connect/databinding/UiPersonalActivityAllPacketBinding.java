/*
 * Binds the ui_personal_activity_all_packet layout under a ConstraintLayout root. It covers an
 * activation button, a download container, a NestedScrollView, a packet RecyclerView, several
 * labels, a divider and an included footer. The footer is found as a plain view and then passed to
 * UiPersonalSimPacketFooterBinding.bind, so the field holds that nested binding rather than the
 * view. The inflate overloads feed bind, which returns a complete instance or throws for the first
 * id it cannot find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * 全部产品
 */
public final class UiPersonalActivityAllPacketBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnActivation;

  @NonNull
  public final ConstraintLayout clDownloadEsim;

  /**
   * The footer's own views are reached through this nested binding's fields, not through lookups
   * on this class.
   */
  @NonNull
  public final UiPersonalSimPacketFooterBinding includeFooter;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvPacketList;

  @NonNull
  public final TextView tvMyPackages;

  @NonNull
  public final TextView tvPurchaseFrequency;

  @NonNull
  public final TextView tvRemainingNumber;

  @NonNull
  public final TextView tvRemainingNumberUnit;

  @NonNull
  public final TextView tvUiDownloadsRemainingNumber;

  @NonNull
  public final View vLine1;

  /**
   * Takes the footer's binding, already built in bind, rather than its view.
   */
  private UiPersonalActivityAllPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnActivation, @NonNull ConstraintLayout clDownloadEsim,
      @NonNull UiPersonalSimPacketFooterBinding includeFooter,
      @NonNull NestedScrollView nsContent, @NonNull RecyclerView rvPacketList,
      @NonNull TextView tvMyPackages, @NonNull TextView tvPurchaseFrequency,
      @NonNull TextView tvRemainingNumber, @NonNull TextView tvRemainingNumberUnit,
      @NonNull TextView tvUiDownloadsRemainingNumber, @NonNull View vLine1) {
    this.rootView = rootView;
    this.btnActivation = btnActivation;
    this.clDownloadEsim = clDownloadEsim;
    this.includeFooter = includeFooter;
    this.nsContent = nsContent;
    this.rvPacketList = rvPacketList;
    this.tvMyPackages = tvMyPackages;
    this.tvPurchaseFrequency = tvPurchaseFrequency;
    this.tvRemainingNumber = tvRemainingNumber;
    this.tvRemainingNumberUnit = tvRemainingNumberUnit;
    this.tvUiDownloadsRemainingNumber = tvUiDownloadsRemainingNumber;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityAllPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityAllPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off; the parent only shapes layout params, and the view is added by
    // hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_activity_all_packet, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityAllPacketBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first failure ends the block. If include_footer is
    // missing, btn_activation and cl_download_esim have already been checked, the message names
    // include_footer, and the footer is never bound.
    missingId: {
      id = R.id.btn_activation;
      Button btnActivation = ViewBindings.findChildViewById(rootView, id);
      if (btnActivation == null) {
        break missingId;
      }

      id = R.id.cl_download_esim;
      ConstraintLayout clDownloadEsim = ViewBindings.findChildViewById(rootView, id);
      if (clDownloadEsim == null) {
        break missingId;
      }

      id = R.id.include_footer;
      // Kept as a plain View, because it only serves as the root handed to the footer's bind.
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so anything thrown by the footer's bind escapes from
      // here before ns_content and the later ids are checked.
      UiPersonalSimPacketFooterBinding binding_includeFooter = UiPersonalSimPacketFooterBinding.bind(includeFooter);

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rv_packet_list;
      RecyclerView rvPacketList = ViewBindings.findChildViewById(rootView, id);
      if (rvPacketList == null) {
        break missingId;
      }

      id = R.id.tv_my_packages;
      TextView tvMyPackages = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPackages == null) {
        break missingId;
      }

      id = R.id.tv_purchase_frequency;
      TextView tvPurchaseFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseFrequency == null) {
        break missingId;
      }

      id = R.id.tv_remaining_number;
      TextView tvRemainingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingNumber == null) {
        break missingId;
      }

      id = R.id.tv_remaining_number_unit;
      TextView tvRemainingNumberUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingNumberUnit == null) {
        break missingId;
      }

      id = R.id.tv_ui_downloads_remaining_number;
      TextView tvUiDownloadsRemainingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUiDownloadsRemainingNumber == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups and the footer binding succeed; the root cast is the
      // only check on its type.
      return new UiPersonalActivityAllPacketBinding((ConstraintLayout) rootView, btnActivation,
          clDownloadEsim, binding_includeFooter, nsContent, rvPacketList, tvMyPackages,
          tvPurchaseFrequency, tvRemainingNumber, tvRemainingNumberUnit,
          tvUiDownloadsRemainingNumber, vLine1);
    }
    // The resource name is resolved only on failure, from the id of the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
