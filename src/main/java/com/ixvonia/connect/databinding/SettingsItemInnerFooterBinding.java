/*
 * Holds the views of the settings_item_inner_footer layout: a LinearLayout root with TextViews
 * tv_sub_content and tv_sub_title. Both inflate overloads inflate the layout and end in bind. bind
 * looks the two children up by id and returns the filled holder, or throws on the first id not
 * found.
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

public final class SettingsItemInnerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSubTitle;

  private SettingsItemInnerFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSubContent, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemInnerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, and attachment is never left to it.
   * When attachToParent is true, the root is added with parent.addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static SettingsItemInnerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item_inner_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemInnerFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The two lookups run in order. With tv_sub_content present and tv_sub_title missing, id ends
    // at R.id.tv_sub_title, and getResourceName turns it into the full resource name used in the
    // message.
    missingId: {
      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after both lookups
      // have succeeded.
      return new SettingsItemInnerFooterBinding((LinearLayout) rootView, tvSubContent, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
