/*
 * Wraps the comm_fragment_to_pay layout: a LinearLayout root with a confirm Button, a FrameLayout,
 * a TextView for the amount and one child kept as a plain View. Callers either inflate through one
 * of the two overloads or wrap an already inflated tree with bind. Both routes run the same four
 * id lookups in order, and the private constructor is reached only after all four succeed.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for comm_fragment_to_pay. Every field is non-null once bind succeeds.
 */
public final class CommFragmentToPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmPay;

  @NonNull
  public final FrameLayout flPay;

  /**
   * Held as a plain View, so bind accepts any view type under pay_dialog_content, and callers must
   * cast it if they need a more specific type.
   */
  @NonNull
  public final View payDialogContent;

  @NonNull
  public final TextView tvPayAmount;

  private CommFragmentToPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmPay,
      @NonNull FrameLayout flPay, @NonNull View payDialogContent, @NonNull TextView tvPayAmount) {
    this.rootView = rootView;
    this.btnConfirmPay = btnConfirmPay;
    this.flPay = flPay;
    this.payDialogContent = payDialogContent;
    this.tvPayAmount = tvPayAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommFragmentToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFragmentToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so inflate returns the layout's own
    // root rather than the parent and bind receives the expected LinearLayout; any attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.comm_fragment_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommFragmentToPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnConfirmPay;
      Button btnConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.fl_pay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = R.id.pay_dialog_content;
      View payDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (payDialogContent == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      return new CommFragmentToPayBinding((LinearLayout) rootView, btnConfirmPay, flPay,
          payDialogContent, tvPayAmount);
    }
    // Reached only through a break; id then holds the first id whose lookup returned null, and
    // getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
