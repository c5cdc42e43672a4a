/*
 * Binds a recharge card item whose LinearLayout root holds two text views, denomination and
 * discount. inflate builds the view and passes it to bind. bind requires both children and
 * otherwise throws a NullPointerException naming the missing id.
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

public final class UiPersonalRechargeCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView denomination;

  @NonNull
  public final TextView discount;

  private UiPersonalRechargeCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView denomination, @NonNull TextView discount) {
    this.rootView = rootView;
    this.denomination = denomination;
    this.discount = discount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalRechargeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalRechargeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_recharge_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalRechargeCardItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      id = R.id.denomination;
      // findChildViewById looks below the root, so the root's own id is never returned.
      TextView denomination = ViewBindings.findChildViewById(rootView, id);
      if (denomination == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // Both children are TextView, so swapping denomination and discount in this call would still
      // compile; the order must match the constructor. The LinearLayout cast happens only here,
      // after both lookups succeed.
      return new UiPersonalRechargeCardItemBinding((LinearLayout) rootView, denomination, discount);
    }
    // If denomination is found but discount is not, id was last set to R.id.discount, so the
    // message names discount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
