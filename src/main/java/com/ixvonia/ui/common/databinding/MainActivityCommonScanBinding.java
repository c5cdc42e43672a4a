/*
 * Binds the main_activity_common_scan layout and exposes three children as final fields: a Button,
 * a LinearLayout and a ZXingView from the bingoogolapple QR code library. inflate creates the
 * views from the layout resource, and bind resolves the three children by id. bind returns a
 * binding only when all three are found and otherwise throws with the name of the first missing
 * id.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * View binding for main_activity_common_scan. Every field is non-null once bind succeeds.
 */
public final class MainActivityCommonScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBind;

  @NonNull
  public final LinearLayout llTip;

  /**
   * ZXingView found under R.id.zxingview. It is the last lookup, so it is reported missing only if
   * the button and the tip layout were both found.
   */
  @NonNull
  public final ZXingView zxingview;

  private MainActivityCommonScanBinding(@NonNull LinearLayout rootView, @NonNull Button btBind,
      @NonNull LinearLayout llTip, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.llTip = llTip;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the tree is built detached and its root gets no layout params from a
   * parent.
   */
  @NonNull
  public static MainActivityCommonScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCommonScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_common_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityCommonScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bt_bind;
      Button btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view exception.
      return new MainActivityCommonScanBinding((LinearLayout) rootView, btBind, llTip, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
