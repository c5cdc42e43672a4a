/*
 * Binds the permission dialog layout, whose root is itself a RecyclerView, so no child lookup is
 * needed. Both inflate paths end in bind, which wraps the root directly.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.ui.common.R;

public final class CommDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView. It is taken from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final RecyclerView permissionRvRoot;

  private CommDialogPermissionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView permissionRvRoot) {
    this.rootView = rootView;
    this.permissionRvRoot = permissionRvRoot;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogPermissionBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView" here, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView permissionRvRoot = (RecyclerView) rootView;

    return new CommDialogPermissionBinding((RecyclerView) rootView, permissionRvRoot);
  }
}
