/*
 * Gives typed access to the edit-avatar dialog's twelve views. These are cancel and confirm
 * buttons, album and take-photo areas with their icons and labels, a title, and a RadioGroup
 * holding cat and dog radio buttons. The inflate overloads build
 * R.layout.dialog_tracker_edit_avatar and call bind, which resolves the twelve children in
 * alphabetical id order and throws on the first absent one. bind also serves trees inflated
 * elsewhere, and the result keeps final references set once in the constructor.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class DialogTrackerEditAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clAlbum;

  /**
   * Typed as a RadioGroup, unlike the ConstraintLayout fields clAlbum and clTakePhoto. The view
   * with id cl_content must be a RadioGroup or bind fails at its lookup.
   */
  @NonNull
  public final RadioGroup clContent;

  @NonNull
  public final ConstraintLayout clTakePhoto;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final RadioButton radioCat;

  @NonNull
  public final RadioButton radioDog;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which guarantees every argument was found.
   */
  private DialogTrackerEditAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull ConstraintLayout clAlbum,
      @NonNull RadioGroup clContent, @NonNull ConstraintLayout clTakePhoto,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivTakePhoto, @NonNull RadioButton radioCat,
      @NonNull RadioButton radioDog, @NonNull TextView tvAlbum, @NonNull TextView tvTakePhoto,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clAlbum = clAlbum;
    this.clContent = clContent;
    this.clTakePhoto = clTakePhoto;
    this.ivAlbum = ivAlbum;
    this.ivTakePhoto = ivTakePhoto;
    this.radioCat = radioCat;
    this.radioDog = radioDog;
    this.tvAlbum = tvAlbum;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which bind
    // needs for its lookups and cast.
    View root = inflater.inflate(R.layout.dialog_tracker_edit_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerEditAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve checks records its id first; the first null breaks here, so later views
    // are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_album;
      ConstraintLayout clAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clAlbum == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // The result is assigned to a RadioGroup, so a view of another type under this id throws
      // ClassCastException instead of breaking to the error path.
      RadioGroup clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_take_photo;
      ConstraintLayout clTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (clTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.radio_cat;
      RadioButton radioCat = ViewBindings.findChildViewById(rootView, id);
      if (radioCat == null) {
        break missingId;
      }

      id = R.id.radio_dog;
      RadioButton radioDog = ViewBindings.findChildViewById(rootView, id);
      if (radioDog == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast needs the layout's top element to be a
      // ConstraintLayout.
      return new DialogTrackerEditAvatarBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clAlbum, clContent, clTakePhoto, ivAlbum, ivTakePhoto, radioCat, radioDog, tvAlbum,
          tvTakePhoto, tvTitle);
    }
    // For example, if radio_dog is absent, the checks up to radio_cat pass, id is R.id.radio_dog,
    // and its full name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
