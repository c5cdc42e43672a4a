/*
 * Binds the connection-failed dialog: a ConstraintLayout root with a tip text and an OK text view.
 * inflate builds the content, and bind confirms that both children exist before returning. If
 * either is missing, bind throws with the missing view's resource name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiSimDialogConnectionFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDialogOk;

  @NonNull
  public final TextView tvTip;

  private UiSimDialogConnectionFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDialogOk, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvDialogOk = tvDialogOk;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSimDialogConnectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ size attributes on the XML root are not applied at inflation,
    // because there is no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSimDialogConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_sim_dialog_connection_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSimDialogConnectionFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_dialog_ok;
      // tv_dialog_ok is checked before tv_tip, so it is the one reported when both are missing.
      TextView tvDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a wrong root type fails here with
      // ClassCastException.
      return new UiSimDialogConnectionFailedBinding((ConstraintLayout) rootView, tvDialogOk, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
