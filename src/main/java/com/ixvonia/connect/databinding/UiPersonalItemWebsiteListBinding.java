/*
 * Binds the ui_personal_item_website_list layout: a LinearLayout root, a CheckBox, an ImageView
 * and a TextView. inflate creates the tree and passes it to bind. bind looks up the three children
 * in order and builds the binding only when all three exist; otherwise it throws with the missing
 * id's name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for ui_personal_item_website_list. Every field is non-null once bind succeeds.
 */
public final class UiPersonalItemWebsiteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored. The checked state lives on the CheckBox view itself, and nothing
   * here reads or sets it.
   */
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivApplication;

  @NonNull
  public final TextView tvApplication;

  private UiPersonalItemWebsiteListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ImageView ivApplication,
      @NonNull TextView tvApplication) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivApplication = ivApplication;
    this.tvApplication = tvApplication;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemWebsiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemWebsiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root. When attachToParent is
    // true, the addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_item_website_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemWebsiteListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: if only iv_application is missing, cb_select is found and id becomes
      // R.id.iv_application. The break then skips tv_application entirely.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_application;
      ImageView ivApplication = ViewBindings.findChildViewById(rootView, id);
      if (ivApplication == null) {
        break missingId;
      }

      id = R.id.tv_application;
      TextView tvApplication = ViewBindings.findChildViewById(rootView, id);
      if (tvApplication == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the three lookups, so a root of another type throws
      // ClassCastException only once all children have been found.
      return new UiPersonalItemWebsiteListBinding((LinearLayout) rootView, cbSelect, ivApplication,
          tvApplication);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
