/*
 * Binds item_mall_device_card, a ConstraintLayout root with an iv_device_select image view.
 * inflate builds the tree and bind finds the one child, throwing with its id if it is absent.
 * llRoot is the root view itself, so it and getRoot return the same object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ItemMallDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up below the root; bind fails with that id if it is not there.
   */
  @NonNull
  public final ImageView ivDeviceSelect;

  @NonNull
  public final ConstraintLayout llRoot;

  private ItemMallDeviceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceSelect, @NonNull ConstraintLayout llRoot) {
    this.rootView = rootView;
    this.ivDeviceSelect = ivDeviceSelect;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does any attaching, and passing true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_mall_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallDeviceCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // A null result jumps past the return to the error path.
      ImageView ivDeviceSelect = ViewBindings.findChildViewById(rootView, R.id.iv_device_select);
      if (ivDeviceSelect == null) {
        id = R.id.iv_device_select;
        break missingId;
      }

      // The root is cast directly rather than searched for, since findChildViewById checks only
      // the root's children and would not match the root.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      return new ItemMallDeviceCardBinding((ConstraintLayout) rootView, ivDeviceSelect, llRoot);
    }
    // id is set only by the break, which is the only way to reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
