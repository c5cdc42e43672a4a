/*
 * Wraps main_dialog_act, a LinearLayout root with a RecyclerView and a TextView. inflate builds
 * the view tree and passes its root to bind. bind looks up rv_coupon and then tv_dialog_ok,
 * returns a binding only when both are found, and otherwise throws with the name of the first one
 * missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainDialogActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvDialogOk;

  private MainDialogActBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCoupon,
      @NonNull TextView tvDialogOk) {
    this.rootView = rootView;
    this.rvCoupon = rvCoupon;
    this.tvDialogOk = tvDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; addView does any attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogActBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The order only affects the message: if both views are absent, id is still rv_coupon when
      // the break runs.
      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_dialog_ok;
      TextView tvDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOk == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new MainDialogActBinding((LinearLayout) rootView, rvCoupon, tvDialogOk);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
