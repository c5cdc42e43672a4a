/*
 * Binds the dialog_build_new_playlist layout to seventeen typed references. The references are two
 * input containers, two EditText fields for title and description, a cover image with a
 * RoundImageView behind it, nine text views and an anchor View. inflate builds the tree and passes
 * the root to bind. bind looks up the sixteen children in a fixed order and creates the holder
 * only when every one is present; otherwise it throws with the resource name of the first child
 * that is missing. All fields are final, so a holder always refers to the same views as when it
 * was created.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class DialogBuildNewPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayout inside the root; it is a child found by id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clPlaylistIntroductionTitleInput;

  @NonNull
  public final ConstraintLayout clPlaylistTitleInput;

  @NonNull
  public final EditText etPlaylistDescription;

  @NonNull
  public final EditText etPlaylistTitle;

  @NonNull
  public final ImageView ivPlaylistAddCover;

  /**
   * Typed as RoundImageView, so bind needs the view with this id to be of that class or a
   * subclass.
   */
  @NonNull
  public final RoundImageView ivPlaylistAddCoverBg;

  @NonNull
  public final TextView tvCancelBuild;

  @NonNull
  public final TextView tvConfirmBuild;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvNewBuildPlaylistTitle;

  @NonNull
  public final TextView tvPlaylistCoverSubTitle;

  @NonNull
  public final TextView tvPlaylistCoverTitle;

  @NonNull
  public final TextView tvPlaylistDescriptionTitleCount;

  @NonNull
  public final TextView tvPlaylistIntroductionTitle;

  @NonNull
  public final TextView tvPlaylistTitleCount;

  /**
   * Declared as a plain View, so any view class with this id will satisfy bind.
   */
  @NonNull
  public final View vAnchorPoint;

  /**
   * Fifteen parameters share a type with a neighbour (ConstraintLayout, EditText or TextView), so
   * swapping two in the call from bind would still compile but would bind the wrong views; the
   * argument order must match this list exactly.
   */
  private DialogBuildNewPlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlaylistIntroductionTitleInput,
      @NonNull ConstraintLayout clPlaylistTitleInput, @NonNull EditText etPlaylistDescription,
      @NonNull EditText etPlaylistTitle, @NonNull ImageView ivPlaylistAddCover,
      @NonNull RoundImageView ivPlaylistAddCoverBg, @NonNull TextView tvCancelBuild,
      @NonNull TextView tvConfirmBuild, @NonNull TextView tvInputTitle,
      @NonNull TextView tvNewBuildPlaylistTitle, @NonNull TextView tvPlaylistCoverSubTitle,
      @NonNull TextView tvPlaylistCoverTitle, @NonNull TextView tvPlaylistDescriptionTitleCount,
      @NonNull TextView tvPlaylistIntroductionTitle, @NonNull TextView tvPlaylistTitleCount,
      @NonNull View vAnchorPoint) {
    this.rootView = rootView;
    this.clPlaylistIntroductionTitleInput = clPlaylistIntroductionTitleInput;
    this.clPlaylistTitleInput = clPlaylistTitleInput;
    this.etPlaylistDescription = etPlaylistDescription;
    this.etPlaylistTitle = etPlaylistTitle;
    this.ivPlaylistAddCover = ivPlaylistAddCover;
    this.ivPlaylistAddCoverBg = ivPlaylistAddCoverBg;
    this.tvCancelBuild = tvCancelBuild;
    this.tvConfirmBuild = tvConfirmBuild;
    this.tvInputTitle = tvInputTitle;
    this.tvNewBuildPlaylistTitle = tvNewBuildPlaylistTitle;
    this.tvPlaylistCoverSubTitle = tvPlaylistCoverSubTitle;
    this.tvPlaylistCoverTitle = tvPlaylistCoverTitle;
    this.tvPlaylistDescriptionTitleCount = tvPlaylistDescriptionTitleCount;
    this.tvPlaylistIntroductionTitle = tvPlaylistIntroductionTitle;
    this.tvPlaylistTitleCount = tvPlaylistTitleCount;
    this.vAnchorPoint = vAnchorPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuildNewPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which suits dialogs that place the root view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuildNewPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_build_new_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuildNewPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_playlist_introduction_title_input;
      // The generic return type is inferred from the variable, so this lookup is cast to
      // ConstraintLayout; a view of another class with this id throws ClassCastException instead
      // of taking the missing-id path.
      ConstraintLayout clPlaylistIntroductionTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (clPlaylistIntroductionTitleInput == null) {
        break missingId;
      }

      id = R.id.cl_playlist_title_input;
      ConstraintLayout clPlaylistTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (clPlaylistTitleInput == null) {
        break missingId;
      }

      // The two EditText lookups come before the image and text views, so if
      // et_playlist_description and tv_cancel_build are both absent, the first is the one
      // reported.
      id = R.id.et_playlist_description;
      EditText etPlaylistDescription = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistDescription == null) {
        break missingId;
      }

      id = R.id.et_playlist_title;
      EditText etPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.iv_playlist_add_cover;
      ImageView ivPlaylistAddCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistAddCover == null) {
        break missingId;
      }

      id = R.id.iv_playlist_add_cover_bg;
      // RoundImageView lookup: the id may exist yet have the wrong class, and that fails with
      // ClassCastException rather than the message below.
      RoundImageView ivPlaylistAddCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylistAddCoverBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel_build;
      TextView tvCancelBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBuild == null) {
        break missingId;
      }

      id = R.id.tv_confirm_build;
      TextView tvConfirmBuild = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBuild == null) {
        break missingId;
      }

      id = R.id.tv_input_title;
      TextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_build_playlist_title;
      TextView tvNewBuildPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBuildPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist_cover_sub_title;
      TextView tvPlaylistCoverSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistCoverSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist_cover_title;
      TextView tvPlaylistCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistCoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist_description_title_count;
      TextView tvPlaylistDescriptionTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistDescriptionTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_playlist_introduction_title;
      TextView tvPlaylistIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist_title_count;
      TextView tvPlaylistTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistTitleCount == null) {
        break missingId;
      }

      // Last lookup; when it is reached, all fifteen earlier children have been found.
      id = R.id.v_anchor_point;
      View vAnchorPoint = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorPoint == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a layout whose root is not a ConstraintLayout
      // gets past every null check and then throws ClassCastException here.
      return new DialogBuildNewPlaylistBinding((ConstraintLayout) rootView,
          clPlaylistIntroductionTitleInput, clPlaylistTitleInput, etPlaylistDescription,
          etPlaylistTitle, ivPlaylistAddCover, ivPlaylistAddCoverBg, tvCancelBuild, tvConfirmBuild,
          tvInputTitle, tvNewBuildPlaylistTitle, tvPlaylistCoverSubTitle, tvPlaylistCoverTitle,
          tvPlaylistDescriptionTitleCount, tvPlaylistIntroductionTitle, tvPlaylistTitleCount,
          vAnchorPoint);
    }
    // Only reached by a break, when id holds the failing id; for a missing et_playlist_title the
    // message ends with id/et_playlist_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
