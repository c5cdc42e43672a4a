/*
 * Wraps the permission detail item layout so its title and content text views can be used as typed
 * fields. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child by id and builds the instance, or throws if a child is missing. bind can
 * also wrap a view tree that was inflated elsewhere. The fields are final and are set only by the
 * private constructor.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class CommDialogPermissionDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionTvContent;

  @NonNull
  public final TextView permissionTvTitle;

  private CommDialogPermissionDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionTvContent, @NonNull TextView permissionTvTitle) {
    this.rootView = rootView;
    this.permissionTvContent = permissionTvContent;
    this.permissionTvTitle = permissionTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater has no parent to build layout params from, so the root's own
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static CommDialogPermissionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogPermissionDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so the parent shapes the layout
    // params while attaching stays under this method's control. attachToParent set to true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.comm_dialog_permission_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogPermissionDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The content view is looked up before the title view, and id keeps the last id tried. A
    // layout missing both views therefore reports permission_tv_content.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      return new CommDialogPermissionDetailItemBinding((LinearLayout) rootView,
          permissionTvContent, permissionTvTitle);
    }
    // getResourceName returns the full package:type/entry name of the missing id, so the message
    // ends in id/permission_tv_title or id/permission_tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
