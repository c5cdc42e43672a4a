/*
 * Wraps the package detail layout: a ConstraintLayout root holding a ConfigItemsView and a
 * FrameLayout content holder. inflate inflates the resource without attaching, adds it to the
 * parent on request, and passes the root to bind. bind resolves both children before calling the
 * private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.config_item.ConfigItemsView;

public final class LayoutDetailPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConfigItemsView configItemsView;

  @NonNull
  public final FrameLayout flDataContent;

  private LayoutDetailPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigItemsView configItemsView, @NonNull FrameLayout flDataContent) {
    this.rootView = rootView;
    this.configItemsView = configItemsView;
    this.flDataContent = flDataContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is free-standing and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailPackageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, config items first. The first null sets id and jumps past the
    // return to the throw, so later children are not searched.
    missingId: {
      ConfigItemsView configItemsView = ViewBindings.findChildViewById(rootView, R.id.config_items_view);
      if (configItemsView == null) {
        id = R.id.config_items_view;
        break missingId;
      }

      FrameLayout flDataContent = ViewBindings.findChildViewById(rootView, R.id.fl_data_content);
      if (flDataContent == null) {
        id = R.id.fl_data_content;
        break missingId;
      }

      return new LayoutDetailPackageBinding((ConstraintLayout) rootView, configItemsView,
          flDataContent);
    }
    // Reached only through a break, so id is always assigned here; the message carries the full
    // resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
