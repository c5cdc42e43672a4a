/*
 * Binds the ui_personal_fragment_device_neterror layout, a LinearLayout root with a nested
 * LinearLayout and two TextViews, to final typed fields. inflate produces the view tree and calls
 * bind, which looks up ll_pkg_num, tv_goods_num and tv_state in that order and throws naming the
 * first one absent. Because every field is final, the binding keeps the same three views for its
 * whole life.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentDeviceNeterrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPkgNum;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvState;

  private UiPersonalFragmentDeviceNeterrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPkgNum, @NonNull TextView tvGoodsNum, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.llPkgNum = llPkgNum;
    this.tvGoodsNum = tvGoodsNum;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentDeviceNeterrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentDeviceNeterrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_fragment_device_neterror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentDeviceNeterrorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the missing view; for example, if
    // tv_goods_num is absent, the message names it and tv_state is never checked.
    missingId: {
      id = R.id.ll_pkg_num;
      LinearLayout llPkgNum = ViewBindings.findChildViewById(rootView, id);
      if (llPkgNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; otherwise it throws ClassCastException.
      return new UiPersonalFragmentDeviceNeterrorBinding((LinearLayout) rootView, llPkgNum,
          tvGoodsNum, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
