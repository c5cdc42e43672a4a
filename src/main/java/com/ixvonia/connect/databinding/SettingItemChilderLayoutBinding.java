/*
 * Binds the setting_item_childer_layout view tree: a ConstraintLayout root with two ImageViews and
 * two TextViews. Both inflate overloads inflate the layout and call bind. bind finds each child by
 * id in a fixed order and returns a holder with one final field per view, or throws on the first
 * missing id. The root is exposed twice, through getRoot() and through llBg.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class SettingItemChilderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivSubContent;

  /**
   * llBg is never looked up by id. bind assigns the root itself to it, so llBg and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSubTitle;

  private SettingItemChilderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivSubContent,
      @NonNull ConstraintLayout llBg, @NonNull TextView tvSubContent, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivSubContent = ivSubContent;
    this.llBg = llBg;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater creates no layout params for the root, and whoever adds it to
   * a container must supply them.
   */
  @NonNull
  public static SettingItemChilderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemChilderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. Only when attachToParent is true is it added through
    // parent.addView, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.setting_item_childer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemChilderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order is iv_left_icon, iv_sub_content, tv_sub_content, tv_sub_title. If
    // iv_sub_content is missing, id still holds R.id.iv_sub_content when the block is left, so the
    // error names that view and the two text views are not searched.
    missingId: {
      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_sub_content;
      ImageView ivSubContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSubContent == null) {
        break missingId;
      }

      // This step sets no id, so no miss can be reported for it. A root that is not a
      // ConstraintLayout throws ClassCastException here, before either text view is checked.
      ConstraintLayout llBg = (ConstraintLayout) rootView;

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

      return new SettingItemChilderLayoutBinding((ConstraintLayout) rootView, ivLeftIcon,
          ivSubContent, llBg, tvSubContent, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
