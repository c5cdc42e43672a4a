/*
 * Collects the seven child views of the common_risk_control_dialog layout into one immutable
 * holder rooted at a LinearLayout: an EditText, two ImageViews, a LinearLayout and three
 * TextViews. Creation runs inflate, which builds the tree from the layout resource, and then bind,
 * which resolves each child by id. bind succeeds only when all seven are present. If any is
 * missing, bind throws a NullPointerException whose message carries the resource name of the first
 * missing id in lookup order. So a layout edit that drops or renames one of these ids fails at
 * bind time, not later at first use.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

/**
 * View binding for common_risk_control_dialog. Every field is non-null once bind succeeds.
 */
public final class CommonRiskControlDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText found under R.id.et_pic_ver_code. It is the only input view in this binding.
   */
  @NonNull
  public final EditText etPicVerCode;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPicCode;

  /**
   * LinearLayout found under R.id.ll_loading. It is a child, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  private CommonRiskControlDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPicVerCode, @NonNull ImageView ivLoading, @NonNull ImageView ivPicCode,
      @NonNull LinearLayout llLoading, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etPicVerCode = etPicVerCode;
    this.ivLoading = ivLoading;
    this.ivPicCode = ivPicCode;
    this.llLoading = llLoading;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRiskControlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRiskControlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the value passed to bind
    // is the layout root and never parent itself.
    View root = inflater.inflate(R.layout.common_risk_control_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRiskControlDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. For example, if both iv_loading and tv_tips were absent, the
    // message names iv_loading because it is checked first.
    missingId: {
      id = R.id.et_pic_ver_code;
      EditText etPicVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etPicVerCode == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_pic_code;
      ImageView ivPicCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPicCode == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new CommonRiskControlDialogBinding((LinearLayout) rootView, etPicVerCode, ivLoading,
          ivPicCode, llLoading, tvCancel, tvConfirm, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
