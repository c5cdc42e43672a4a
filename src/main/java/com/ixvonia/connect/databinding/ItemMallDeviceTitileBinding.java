/*
 * Binds item_mall_device_titile, a ConstraintLayout root with a tv_mall text view. inflate creates
 * the tree and hands the root to bind, which finds the child once or throws with the missing id's
 * resource name.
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

public final class ItemMallDeviceTitileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMall;

  /**
   * Private, so instances come only from bind after tvMall has passed its null check.
   */
  private ItemMallDeviceTitileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMall) {
    this.rootView = rootView;
    this.tvMall = tvMall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallDeviceTitileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallDeviceTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind gets the row root; a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_mall_device_titile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallDeviceTitileBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Throws ClassCastException if the view with id tv_mall is not a TextView.
      TextView tvMall = ViewBindings.findChildViewById(rootView, R.id.tv_mall);
      if (tvMall == null) {
        id = R.id.tv_mall;
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new ItemMallDeviceTitileBinding((ConstraintLayout) rootView, tvMall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
