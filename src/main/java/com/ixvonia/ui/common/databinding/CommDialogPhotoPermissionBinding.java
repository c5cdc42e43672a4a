/*
 * Wraps the photo permission dialog layout and exposes its cancel and confirm buttons and its
 * three text views as typed fields. Callers either inflate the layout here or pass an already
 * inflated root to bind. bind fetches the five children by id in a fixed order and builds the
 * instance only when all five are present. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

/**
 * Holds references only; it sets no listeners or text, so wiring the two buttons is left to the
 * code that creates the binding.
 */
public final class CommDialogPhotoPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvRequestAccessPhoto;

  @NonNull
  public final TextView tvScanPhotosAlbum;

  @NonNull
  public final TextView tvTitle;

  private CommDialogPhotoPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull TextView tvRequestAccessPhoto, @NonNull TextView tvScanPhotosAlbum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvRequestAccessPhoto = tvRequestAccessPhoto;
    this.tvScanPhotosAlbum = tvScanPhotosAlbum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogPhotoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogPhotoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches there. Only the explicit addView
    // attaches, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.comm_dialog_photo_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogPhotoPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run btn_cancel, btn_confirm, tv_request_access_photo, tv_scan_photos_album,
    // tv_title. If both buttons are missing, for example, the error names btn_cancel, because the
    // first break stops the search.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the children of rootView, not rootView itself. If the found
      // view is not a Button, the assignment throws ClassCastException instead of reporting it
      // missing.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_request_access_photo;
      TextView tvRequestAccessPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAccessPhoto == null) {
        break missingId;
      }

      id = R.id.tv_scan_photos_album;
      TextView tvScanPhotosAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvScanPhotosAlbum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast, even though every child lookup
      // succeeded.
      return new CommDialogPhotoPermissionBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, tvRequestAccessPhoto, tvScanPhotosAlbum, tvTitle);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into the readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
