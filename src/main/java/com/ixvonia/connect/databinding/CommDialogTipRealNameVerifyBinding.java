/*
 * Wraps the comm_dialog_tip_real_name_verify layout, whose root must be a LinearLayout holding two
 * Buttons. Both inflate overloads end in bind, which finds btn_confirm and then btn_copy below the
 * root. Only after both are found does bind call the private constructor, so every public field
 * refers to a view of the inflated tree.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for comm_dialog_tip_real_name_verify. Every field is non-null once bind succeeds.
 */
public final class CommDialogTipRealNameVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCopy;

  private CommDialogTipRealNameVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnCopy) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCopy = btnCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogTipRealNameVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogTipRealNameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_dialog_tip_real_name_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogTipRealNameVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id in id before its lookup, so a break leaves id naming the view that
    // failed; for example, if btn_confirm is found but btn_copy is not, the message is built from
    // R.id.btn_copy.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      return new CommDialogTipRealNameVerifyBinding((LinearLayout) rootView, btnConfirm, btnCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
