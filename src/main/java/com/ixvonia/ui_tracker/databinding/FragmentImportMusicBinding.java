/*
 * Binds the child views of the fragment_import_music layout to typed, final fields so callers can
 * reach each widget without their own ID lookups. Control flows from either inflate overload into
 * bind. inflate inflates the layout and may add it to a parent. bind finds every required child by
 * ID and only then calls the private constructor to store them. bind can also be called on a view
 * tree that is already inflated, as long as its root is a ConstraintLayout. If any required child
 * is absent, no binding is built and a NullPointerException names the first missing ID in lookup
 * order.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Holds one reference per required child plus the root. Each reference is set once in the
 * constructor and never reassigned, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class FragmentImportMusicBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the passed view
   * to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once the binding exists, because the constructor is only reached
   * after every lookup in bind has succeeded, so callers need no null checks.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbImportMusicAgreement;

  @NonNull
  public final ConstraintLayout clBottomTip;

  @NonNull
  public final ConstraintLayout clImportMusicTitleContainer;

  @NonNull
  public final ConstraintLayout clImportMusicTitleLyricist;

  @NonNull
  public final ConstraintLayout clImportMusicTitleSongWriter;

  @NonNull
  public final EditText etImportMusicLyricist;

  @NonNull
  public final EditText etImportMusicSongWriter;

  @NonNull
  public final EditText etInputMusicName;

  @NonNull
  public final ImageView ivImportAddCover;

  /**
   * Typed as RoundImageView, so the view with ID iv_import_add_cover_bg must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final RoundImageView ivImportAddCoverBg;

  @NonNull
  public final ImageView ivImportMusicContent;

  @NonNull
  public final RoundImageView ivImportMusicContentBg;

  @NonNull
  public final TextView tvImportMusicAgreement;

  @NonNull
  public final TextView tvImportMusicCoverSubTitle;

  @NonNull
  public final TextView tvImportMusicCoverTitle;

  @NonNull
  public final TextView tvImportMusicLyricist;

  @NonNull
  public final TextView tvImportMusicLyricistCount;

  @NonNull
  public final TextView tvImportMusicName;

  @NonNull
  public final TextView tvImportMusicOpusSubTitle;

  @NonNull
  public final TextView tvImportMusicOpusTitle;

  @NonNull
  public final TextView tvImportMusicSize;

  @NonNull
  public final TextView tvImportMusicSongWriter;

  @NonNull
  public final TextView tvImportMusicSongWriterCount;

  @NonNull
  public final TextView tvImportMusicTitle;

  @NonNull
  public final TextView tvImportMusicTitleCount;

  /**
   * Private, so only bind creates instances, passing the found views in parameter order. Many
   * parameters share a type, thirteen of them TextView, so a swapped argument would still compile
   * yet bind the wrong widget to a field.
   */
  private FragmentImportMusicBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull CheckBox cbImportMusicAgreement, @NonNull ConstraintLayout clBottomTip,
      @NonNull ConstraintLayout clImportMusicTitleContainer,
      @NonNull ConstraintLayout clImportMusicTitleLyricist,
      @NonNull ConstraintLayout clImportMusicTitleSongWriter,
      @NonNull EditText etImportMusicLyricist, @NonNull EditText etImportMusicSongWriter,
      @NonNull EditText etInputMusicName, @NonNull ImageView ivImportAddCover,
      @NonNull RoundImageView ivImportAddCoverBg, @NonNull ImageView ivImportMusicContent,
      @NonNull RoundImageView ivImportMusicContentBg, @NonNull TextView tvImportMusicAgreement,
      @NonNull TextView tvImportMusicCoverSubTitle, @NonNull TextView tvImportMusicCoverTitle,
      @NonNull TextView tvImportMusicLyricist, @NonNull TextView tvImportMusicLyricistCount,
      @NonNull TextView tvImportMusicName, @NonNull TextView tvImportMusicOpusSubTitle,
      @NonNull TextView tvImportMusicOpusTitle, @NonNull TextView tvImportMusicSize,
      @NonNull TextView tvImportMusicSongWriter, @NonNull TextView tvImportMusicSongWriterCount,
      @NonNull TextView tvImportMusicTitle, @NonNull TextView tvImportMusicTitleCount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbImportMusicAgreement = cbImportMusicAgreement;
    this.clBottomTip = clBottomTip;
    this.clImportMusicTitleContainer = clImportMusicTitleContainer;
    this.clImportMusicTitleLyricist = clImportMusicTitleLyricist;
    this.clImportMusicTitleSongWriter = clImportMusicTitleSongWriter;
    this.etImportMusicLyricist = etImportMusicLyricist;
    this.etImportMusicSongWriter = etImportMusicSongWriter;
    this.etInputMusicName = etInputMusicName;
    this.ivImportAddCover = ivImportAddCover;
    this.ivImportAddCoverBg = ivImportAddCoverBg;
    this.ivImportMusicContent = ivImportMusicContent;
    this.ivImportMusicContentBg = ivImportMusicContentBg;
    this.tvImportMusicAgreement = tvImportMusicAgreement;
    this.tvImportMusicCoverSubTitle = tvImportMusicCoverSubTitle;
    this.tvImportMusicCoverTitle = tvImportMusicCoverTitle;
    this.tvImportMusicLyricist = tvImportMusicLyricist;
    this.tvImportMusicLyricistCount = tvImportMusicLyricistCount;
    this.tvImportMusicName = tvImportMusicName;
    this.tvImportMusicOpusSubTitle = tvImportMusicOpusSubTitle;
    this.tvImportMusicOpusTitle = tvImportMusicOpusTitle;
    this.tvImportMusicSize = tvImportMusicSize;
    this.tvImportMusicSongWriter = tvImportMusicSongWriter;
    this.tvImportMusicSongWriterCount = tvImportMusicSongWriterCount;
    this.tvImportMusicTitle = tvImportMusicTitle;
    this.tvImportMusicTitleCount = tvImportMusicTitleCount;
  }

  /**
   * Returns the same root instance on every call, the one that bind cast and stored.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentImportMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentImportMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent. parent, if given, is only used to build suitable layout params for
    // that root.
    View root = inflater.inflate(R.layout.fragment_import_music, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required child is missing, the exception is
      // thrown after the view has already joined the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree built elsewhere, which must match the fragment_import_music layout's IDs
   * and view types. Each child is found with ViewBindings.findChildViewById, which searches below
   * rootView rather than matching rootView itself.
   */
  @NonNull
  public static FragmentImportMusicBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Every lookup assigns id first, so when a break leaves this block, id still holds the ID that
    // failed. The only normal exit is the return inside, so code after the block runs only for a
    // missing view.
    missingId: {
      // Lookup order decides what is reported: if both cl_bottom_tip and tv_import_music_size are
      // missing, cl_bottom_tip is found missing first and named in the exception.
      id = R.id.btn_confirm;
      // The generic result is assigned to a Button, so a view of another type under this ID fails
      // with ClassCastException here. Only a null result reaches the break.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_import_music_agreement;
      CheckBox cbImportMusicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbImportMusicAgreement == null) {
        break missingId;
      }

      id = R.id.cl_bottom_tip;
      ConstraintLayout clBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTip == null) {
        break missingId;
      }

      id = R.id.cl_import_music_title_container;
      ConstraintLayout clImportMusicTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImportMusicTitleContainer == null) {
        break missingId;
      }

      id = R.id.cl_import_music_title_lyricist;
      ConstraintLayout clImportMusicTitleLyricist = ViewBindings.findChildViewById(rootView, id);
      if (clImportMusicTitleLyricist == null) {
        break missingId;
      }

      id = R.id.cl_import_music_title_song_writer;
      ConstraintLayout clImportMusicTitleSongWriter = ViewBindings.findChildViewById(rootView, id);
      if (clImportMusicTitleSongWriter == null) {
        break missingId;
      }

      id = R.id.et_import_music_lyricist;
      EditText etImportMusicLyricist = ViewBindings.findChildViewById(rootView, id);
      if (etImportMusicLyricist == null) {
        break missingId;
      }

      id = R.id.et_import_music_song_writer;
      EditText etImportMusicSongWriter = ViewBindings.findChildViewById(rootView, id);
      if (etImportMusicSongWriter == null) {
        break missingId;
      }

      id = R.id.et_input_music_name;
      EditText etInputMusicName = ViewBindings.findChildViewById(rootView, id);
      if (etInputMusicName == null) {
        break missingId;
      }

      id = R.id.iv_import_add_cover;
      ImageView ivImportAddCover = ViewBindings.findChildViewById(rootView, id);
      if (ivImportAddCover == null) {
        break missingId;
      }

      id = R.id.iv_import_add_cover_bg;
      RoundImageView ivImportAddCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImportAddCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_import_music_content;
      ImageView ivImportMusicContent = ViewBindings.findChildViewById(rootView, id);
      if (ivImportMusicContent == null) {
        break missingId;
      }

      id = R.id.iv_import_music_content_bg;
      RoundImageView ivImportMusicContentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImportMusicContentBg == null) {
        break missingId;
      }

      id = R.id.tv_import_music_agreement;
      TextView tvImportMusicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicAgreement == null) {
        break missingId;
      }

      id = R.id.tv_import_music_cover_sub_title;
      TextView tvImportMusicCoverSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicCoverSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_import_music_cover_title;
      TextView tvImportMusicCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicCoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_import_music_lyricist;
      TextView tvImportMusicLyricist = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicLyricist == null) {
        break missingId;
      }

      id = R.id.tv_import_music_lyricist_count;
      TextView tvImportMusicLyricistCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicLyricistCount == null) {
        break missingId;
      }

      id = R.id.tv_import_music_name;
      TextView tvImportMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicName == null) {
        break missingId;
      }

      id = R.id.tv_import_music_opus_sub_title;
      TextView tvImportMusicOpusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicOpusSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_import_music_opus_title;
      TextView tvImportMusicOpusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicOpusTitle == null) {
        break missingId;
      }

      id = R.id.tv_import_music_size;
      TextView tvImportMusicSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicSize == null) {
        break missingId;
      }

      id = R.id.tv_import_music_song_writer;
      TextView tvImportMusicSongWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicSongWriter == null) {
        break missingId;
      }

      id = R.id.tv_import_music_song_writer_count;
      TextView tvImportMusicSongWriterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicSongWriterCount == null) {
        break missingId;
      }

      id = R.id.tv_import_music_title;
      TextView tvImportMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_import_music_title_count;
      TextView tvImportMusicTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicTitleCount == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even though every child was already found.
      return new FragmentImportMusicBinding((ConstraintLayout) rootView, btnConfirm,
          cbImportMusicAgreement, clBottomTip, clImportMusicTitleContainer,
          clImportMusicTitleLyricist, clImportMusicTitleSongWriter, etImportMusicLyricist,
          etImportMusicSongWriter, etInputMusicName, ivImportAddCover, ivImportAddCoverBg,
          ivImportMusicContent, ivImportMusicContentBg, tvImportMusicAgreement,
          tvImportMusicCoverSubTitle, tvImportMusicCoverTitle, tvImportMusicLyricist,
          tvImportMusicLyricistCount, tvImportMusicName, tvImportMusicOpusSubTitle,
          tvImportMusicOpusTitle, tvImportMusicSize, tvImportMusicSongWriter,
          tvImportMusicSongWriterCount, tvImportMusicTitle, tvImportMusicTitleCount);
    }
    // getResourceName turns the failed ID into the form package:id/entry. For example, a failure
    // at R.id.tv_import_music_title_count yields a message ending in
    // :id/tv_import_music_title_count.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
