/*
 * Binds the pay screen layout: a confirm button, a PayView and an amount text view under a
 * LinearLayout root. Inflation goes through bind, which looks up the three IDs in the order
 * btnConfirmPay, payView, tvPayAmount. The first ID it cannot find is named in a
 * NullPointerException, so a returned binding always has all three fields set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.pay.PayView;

public final class UiPersonalFragmentToPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmPay;

  /**
   * Typed as the PayView class from the common UI package, so the lookup result is returned as
   * that type without an explicit cast.
   */
  @NonNull
  public final PayView payView;

  @NonNull
  public final TextView tvPayAmount;

  /**
   * Private; instances come only from bind after all three lookups have succeeded.
   */
  private UiPersonalFragmentToPayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmPay, @NonNull PayView payView, @NonNull TextView tvPayAmount) {
    this.rootView = rootView;
    this.btnConfirmPay = btnConfirmPay;
    this.payView = payView;
    this.tvPayAmount = tvPayAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentToPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The addView below
    // performs any attachment, and it throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.ui_personal_fragment_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentToPayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.btnConfirmPay;
      // Lookup order decides the reported ID. If both btnConfirmPay and tvPayAmount are missing,
      // the message names btnConfirmPay.
      Button btnConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.payView;
      PayView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new UiPersonalFragmentToPayBinding((LinearLayout) rootView, btnConfirmPay, payView,
          tvPayAmount);
    }
    // Only reached through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
