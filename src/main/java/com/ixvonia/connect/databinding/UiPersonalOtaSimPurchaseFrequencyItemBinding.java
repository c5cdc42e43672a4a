/*
 * Binds a purchase-frequency list item whose LinearLayout root holds a radio button, two text
 * views and a divider view. Either inflate overload builds the view tree and passes it to bind.
 * bind checks each required child by id and returns a binding that holds direct references. If a
 * child is absent, it throws a NullPointerException that names that child's id, so callers can
 * read fields instead of calling findViewById again.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalOtaSimPurchaseFrequencyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RadioButton rbPurchaseFrequency;

  @NonNull
  public final TextView tvPurchaseFrequency;

  @NonNull
  public final TextView tvPurchaseFrequencyPrice;

  @NonNull
  public final View viewLine;

  private UiPersonalOtaSimPurchaseFrequencyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RadioButton rbPurchaseFrequency,
      @NonNull TextView tvPurchaseFrequency, @NonNull TextView tvPurchaseFrequencyPrice,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.rbPurchaseFrequency = rbPurchaseFrequency;
    this.tvPurchaseFrequency = tvPurchaseFrequency;
    this.tvPurchaseFrequencyPrice = tvPurchaseFrequencyPrice;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalOtaSimPurchaseFrequencyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalOtaSimPurchaseFrequencyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent, while the branch below does the adding. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ui_personal_ota_sim_purchase_frequency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalOtaSimPurchaseFrequencyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      // Throws ClassCastException unless the layout's root is a LinearLayout. No id is involved,
      // so this step cannot take the missingId exit.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.rb_purchase_frequency;
      // findChildViewById searches below rootView, so the root's own id never matches here.
      RadioButton rbPurchaseFrequency = ViewBindings.findChildViewById(rootView, id);
      if (rbPurchaseFrequency == null) {
        break missingId;
      }

      id = R.id.tv_purchase_frequency;
      TextView tvPurchaseFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseFrequency == null) {
        break missingId;
      }

      id = R.id.tv_purchase_frequency_price;
      TextView tvPurchaseFrequencyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseFrequencyPrice == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new UiPersonalOtaSimPurchaseFrequencyItemBinding((LinearLayout) rootView, layoutContent,
          rbPurchaseFrequency, tvPurchaseFrequency, tvPurchaseFrequencyPrice, viewLine);
    }
    // Reached only through a break, so id holds the last id assigned. For example, if the radio
    // button and tv_purchase_frequency are found but tv_purchase_frequency_price is not, the
    // message names tv_purchase_frequency_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
