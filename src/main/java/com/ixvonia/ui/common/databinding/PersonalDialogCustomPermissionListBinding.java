/*
 * Holds the five child views of the personal_dialog_custom_permission_list layout under a
 * LinearLayout root: two plain Views, a RecyclerView and two TextViews. inflate produces the view
 * tree and passes its root to bind. bind walks the ids permission_bt_content, permission_bt_title,
 * permission_rv_root, permission_tv_content and permission_tv_title in that order. The first id
 * with no matching descendant ends the walk and is reported by resource name in a
 * NullPointerException. Otherwise all five references are fixed in a new binding.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

/**
 * View binding for personal_dialog_custom_permission_list. Every field is non-null once bind succeeds.
 */
public final class PersonalDialogCustomPermissionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast. The same holds for
   * permissionBtTitle.
   */
  @NonNull
  public final View permissionBtContent;

  @NonNull
  public final View permissionBtTitle;

  /**
   * RecyclerView found under R.id.permission_rv_root. The binding sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView permissionRvRoot;

  @NonNull
  public final TextView permissionTvContent;

  @NonNull
  public final TextView permissionTvTitle;

  private PersonalDialogCustomPermissionListBinding(@NonNull LinearLayout rootView,
      @NonNull View permissionBtContent, @NonNull View permissionBtTitle,
      @NonNull RecyclerView permissionRvRoot, @NonNull TextView permissionTvContent,
      @NonNull TextView permissionTvTitle) {
    this.rootView = rootView;
    this.permissionBtContent = permissionBtContent;
    this.permissionBtTitle = permissionBtTitle;
    this.permissionRvRoot = permissionRvRoot;
    this.permissionTvContent = permissionTvContent;
    this.permissionTvTitle = permissionTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDialogCustomPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDialogCustomPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate uses parent only for layout params. The explicit addView
    // then attaches the root when asked, while root stays the layout's top view for bind.
    View root = inflater.inflate(R.layout.personal_dialog_custom_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDialogCustomPermissionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null check breaks to the shared throw with id still set to the failing lookup, so later
    // ids are never checked.
    missingId: {
      id = R.id.permission_bt_content;
      View permissionBtContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtContent == null) {
        break missingId;
      }

      id = R.id.permission_bt_title;
      View permissionBtTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtTitle == null) {
        break missingId;
      }

      id = R.id.permission_rv_root;
      RecyclerView permissionRvRoot = ViewBindings.findChildViewById(rootView, id);
      if (permissionRvRoot == null) {
        break missingId;
      }

      id = R.id.permission_tv_content;
      TextView permissionTvContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionTvContent == null) {
        break missingId;
      }

      id = R.id.permission_tv_title;
      TextView permissionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTvTitle == null) {
        break missingId;
      }

      return new PersonalDialogCustomPermissionListBinding((LinearLayout) rootView,
          permissionBtContent, permissionBtTitle, permissionRvRoot, permissionTvContent,
          permissionTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
