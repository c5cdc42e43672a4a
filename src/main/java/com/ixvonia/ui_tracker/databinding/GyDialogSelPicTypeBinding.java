/*
 * Holds typed references to the gy_dialog_sel_pic_type layout's LinearLayout root and its three
 * TextViews, gyAlbum, gyCamera and gyCancel. Both inflate overloads build the tree and funnel into
 * bind. bind is the only caller of the private constructor, so a binding exists only when all
 * three ids resolved.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class GyDialogSelPicTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gyAlbum;

  @NonNull
  public final TextView gyCamera;

  @NonNull
  public final TextView gyCancel;

  private GyDialogSelPicTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView gyAlbum,
      @NonNull TextView gyCamera, @NonNull TextView gyCancel) {
    this.rootView = rootView;
    this.gyAlbum = gyAlbum;
    this.gyCamera = gyCamera;
    this.gyCancel = gyCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyDialogSelPicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyDialogSelPicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gy_dialog_sel_pic_type, parent, false);
    if (attachToParent) {
      // The view is added after inflation instead of by the inflater, so root stays the layout's
      // own LinearLayout. A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyDialogSelPicTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.gy_album;
      TextView gyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (gyAlbum == null) {
        break missingId;
      }

      id = R.id.gy_camera;
      TextView gyCamera = ViewBindings.findChildViewById(rootView, id);
      if (gyCamera == null) {
        break missingId;
      }

      id = R.id.gy_cancel;
      TextView gyCancel = ViewBindings.findChildViewById(rootView, id);
      if (gyCancel == null) {
        break missingId;
      }

      // The cast ties bind to trees whose root is a LinearLayout. Views found under any other root
      // still end in ClassCastException here.
      return new GyDialogSelPicTypeBinding((LinearLayout) rootView, gyAlbum, gyCamera, gyCancel);
    }
    // The root view's resources do the lookup, so the message names the id as package:type/entry.
    // For example, it ends in id/gy_camera when that child is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
