/*
 * Binds the ui_personal_activity_device_emergency_net layout to typed fields, including a Lottie
 * animation view and a SmartRefreshLayout from third-party libraries. Both inflate overloads build
 * the tree from that layout and pass it to bind. bind looks up twelve children by id, in order,
 * and hands them with the root to the private constructor. The ConstraintLayout root is held
 * twice: as rootView, which getRoot returns, and as the public clRoot field. If any listed id is
 * absent, bind throws with that id's resource name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class UiPersonalActivityDeviceEmergencyNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUse;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView, because bind fills it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivDurationBg;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final SmartRefreshLayout srUse;

  /**
   * Typed as plain View, so any view class carrying the tips_line id satisfies bind.
   */
  @NonNull
  public final View tipsLine;

  @NonNull
  public final TextView tvLimitDesc;

  @NonNull
  public final TextView tvLimitTitle;

  @NonNull
  public final TextView tvRemainingDuration;

  @NonNull
  public final TextView tvRemainingDurationTitle;

  @NonNull
  public final TextView tvUsageDuration;

  @NonNull
  public final TextView tvUseHint;

  private UiPersonalActivityDeviceEmergencyNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUse, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivDurationBg,
      @NonNull LottieAnimationView lottieLoading, @NonNull SmartRefreshLayout srUse,
      @NonNull View tipsLine, @NonNull TextView tvLimitDesc, @NonNull TextView tvLimitTitle,
      @NonNull TextView tvRemainingDuration, @NonNull TextView tvRemainingDurationTitle,
      @NonNull TextView tvUsageDuration, @NonNull TextView tvUseHint) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.ivDurationBg = ivDurationBg;
    this.lottieLoading = lottieLoading;
    this.srUse = srUse;
    this.tipsLine = tipsLine;
    this.tvLimitDesc = tvLimitDesc;
    this.tvLimitTitle = tvLimitTitle;
    this.tvRemainingDuration = tvRemainingDuration;
    this.tvRemainingDurationTitle = tvRemainingDurationTitle;
    this.tvUsageDuration = tvUsageDuration;
    this.tvUseHint = tvUseHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityDeviceEmergencyNetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach; the caller must add getRoot to a hierarchy and gets no
    // parent layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityDeviceEmergencyNetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root view itself is returned; a non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.ui_personal_activity_device_emergency_net, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityDeviceEmergencyNetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id set to the failing view's id. For example, if sr_use
    // is missing, id equals R.id.sr_use at the error path, and btnUse, clContent and the others
    // already found are discarded.
    missingId: {
      id = R.id.btn_use;
      AppCompatButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Takes the root directly, so this step cannot break out and leaves id unchanged. If the
      // root is not a ConstraintLayout, the cast throws ClassCastException before the remaining
      // children are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_duration_bg;
      AppCompatImageView ivDurationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDurationBg == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.sr_use;
      SmartRefreshLayout srUse = ViewBindings.findChildViewById(rootView, id);
      if (srUse == null) {
        break missingId;
      }

      id = R.id.tips_line;
      // Looked up as View, so no subclass cast applies and only its absence can fail this step.
      View tipsLine = ViewBindings.findChildViewById(rootView, id);
      if (tipsLine == null) {
        break missingId;
      }

      id = R.id.tv_limit_desc;
      TextView tvLimitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDesc == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration;
      TextView tvRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration_title;
      TextView tvRemainingDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_usage_duration;
      TextView tvUsageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageDuration == null) {
        break missingId;
      }

      id = R.id.tv_use_hint;
      TextView tvUseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHint == null) {
        break missingId;
      }

      // This cast of rootView yields the same object already stored in clRoot, so rootView and
      // clRoot end up referring to one view.
      return new UiPersonalActivityDeviceEmergencyNetBinding((ConstraintLayout) rootView, btnUse,
          clContent, clRoot, ivDurationBg, lottieLoading, srUse, tipsLine, tvLimitDesc,
          tvLimitTitle, tvRemainingDuration, tvRemainingDurationTitle, tvUsageDuration, tvUseHint);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
