/*
 * Wraps the views of the ui_personal_item_application layout: a RelativeLayout root holding a
 * CheckBox, an ImageView and a TextView. Both inflate methods end in bind, and callers may also
 * call bind directly on a view they already have. bind looks up every required child by id and
 * throws on the first one it cannot find, so a binding is never returned with a missing field.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalItemApplicationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; its declared type is what bind casts the
   * passed view to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivApplication;

  @NonNull
  public final TextView tvApplication;

  private UiPersonalItemApplicationBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ImageView ivApplication,
      @NonNull TextView tvApplication) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivApplication = ivApplication;
    this.tvApplication = tvApplication;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and attaching is done by hand below; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.ui_personal_item_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemApplicationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is set
    // before each search, it still holds the absent id after a break: if iv_application is
    // missing, id is R.id.iv_application and the message names it.
    missingId: {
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

      // Throws ClassCastException if the passed root is not a RelativeLayout.
      return new UiPersonalItemApplicationBinding((RelativeLayout) rootView, cbSelect,
          ivApplication, tvApplication);
    }
    // getResourceName turns the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
