/*
 * Binds the fragment_music_vp layout's sixteen required child views, a mix of layouts, buttons,
 * images, text views and a RecyclerView, to final fields under a ConstraintLayout root. Either
 * inflate overload inflates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks each child up by ID in a fixed order and calls the private constructor only
 * when all are present. A missing child ends the lookup early with a NullPointerException naming
 * that ID, so no partial binding is returned.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class FragmentMusicVpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null in a constructed binding, since bind only reaches the
   * constructor after all sixteen lookups succeed.
   */
  @NonNull
  public final Button btnComplete;

  @NonNull
  public final ConstraintLayout clAlbumHeader;

  @NonNull
  public final ImageView ivAddMusicToPlaylist;

  @NonNull
  public final ImageView ivEditAlbum;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ImageView ivPlayAllMusic;

  @NonNull
  public final LinearLayout llCompleteBtn;

  @NonNull
  public final LinearLayout llImportLocalMusic;

  /**
   * Typed as ConstraintLayout, unlike llCompleteBtn and llImportLocalMusic. The view with ID
   * ll_music_empty must therefore be a ConstraintLayout, or its lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMusicEmpty;

  /**
   * The view with ID riv_album_head must likewise be a RoundImageView or a subclass.
   */
  @NonNull
  public final RoundImageView rivAlbumHead;

  @NonNull
  public final RecyclerView rvPetMusic;

  @NonNull
  public final TextView tvAlbumDesc;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvMusicCountTotal;

  @NonNull
  public final TextView tvPlayAllMusic;

  /**
   * Only bind calls this private constructor, and arguments must follow parameter order exactly.
   * Four ImageView and five TextView parameters share types, so a swap would compile but bind the
   * wrong view.
   */
  private FragmentMusicVpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComplete,
      @NonNull ConstraintLayout clAlbumHeader, @NonNull ImageView ivAddMusicToPlaylist,
      @NonNull ImageView ivEditAlbum, @NonNull ImageView ivEmptyIcon,
      @NonNull ImageView ivPlayAllMusic, @NonNull LinearLayout llCompleteBtn,
      @NonNull LinearLayout llImportLocalMusic, @NonNull ConstraintLayout llMusicEmpty,
      @NonNull RoundImageView rivAlbumHead, @NonNull RecyclerView rvPetMusic,
      @NonNull TextView tvAlbumDesc, @NonNull TextView tvAlbumName, @NonNull TextView tvEmptyTips,
      @NonNull TextView tvMusicCountTotal, @NonNull TextView tvPlayAllMusic) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.clAlbumHeader = clAlbumHeader;
    this.ivAddMusicToPlaylist = ivAddMusicToPlaylist;
    this.ivEditAlbum = ivEditAlbum;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivPlayAllMusic = ivPlayAllMusic;
    this.llCompleteBtn = llCompleteBtn;
    this.llImportLocalMusic = llImportLocalMusic;
    this.llMusicEmpty = llMusicEmpty;
    this.rivAlbumHead = rivAlbumHead;
    this.rvPetMusic = rvPetMusic;
    this.tvAlbumDesc = tvAlbumDesc;
    this.tvAlbumName = tvAlbumName;
    this.tvEmptyTips = tvEmptyTips;
    this.tvMusicCountTotal = tvMusicCountTotal;
    this.tvPlayAllMusic = tvPlayAllMusic;
  }

  /**
   * Returns the root cast and stored by bind, the same instance on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root gets no parent-derived layout params and the
   * caller must attach it.
   */
  @NonNull
  public static FragmentMusicVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. A non-null
    // parent only supplies layout params, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_music_vp, parent, false);
    if (attachToParent) {
      // Attachment precedes bind, so a failed bind still leaves the root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicVpBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the failed ID. For
    // example, if iv_edit_album is missing, lookups stop there and the later IDs are never
    // checked.
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.cl_album_header;
      ConstraintLayout clAlbumHeader = ViewBindings.findChildViewById(rootView, id);
      if (clAlbumHeader == null) {
        break missingId;
      }

      id = R.id.iv_add_music_to_playlist;
      ImageView ivAddMusicToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMusicToPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_edit_album;
      ImageView ivEditAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAlbum == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_all_music;
      ImageView ivPlayAllMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAllMusic == null) {
        break missingId;
      }

      id = R.id.ll_complete_btn;
      LinearLayout llCompleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (llCompleteBtn == null) {
        break missingId;
      }

      id = R.id.ll_import_local_music;
      LinearLayout llImportLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (llImportLocalMusic == null) {
        break missingId;
      }

      id = R.id.ll_music_empty;
      // The result is assigned to a ConstraintLayout, so a differently typed view with this ID
      // throws ClassCastException here instead of reaching the break.
      ConstraintLayout llMusicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llMusicEmpty == null) {
        break missingId;
      }

      id = R.id.riv_album_head;
      RoundImageView rivAlbumHead = ViewBindings.findChildViewById(rootView, id);
      if (rivAlbumHead == null) {
        break missingId;
      }

      id = R.id.rv_pet_music;
      RecyclerView rvPetMusic = ViewBindings.findChildViewById(rootView, id);
      if (rvPetMusic == null) {
        break missingId;
      }

      id = R.id.tv_album_desc;
      TextView tvAlbumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_music_count_total;
      TextView tvMusicCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCountTotal == null) {
        break missingId;
      }

      id = R.id.tv_play_all_music;
      TextView tvPlayAllMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAllMusic == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentMusicVpBinding((ConstraintLayout) rootView, btnComplete, clAlbumHeader,
          ivAddMusicToPlaylist, ivEditAlbum, ivEmptyIcon, ivPlayAllMusic, llCompleteBtn,
          llImportLocalMusic, llMusicEmpty, rivAlbumHead, rvPetMusic, tvAlbumDesc, tvAlbumName,
          tvEmptyTips, tvMusicCountTotal, tvPlayAllMusic);
    }
    // The message carries the full resource name, for example one ending in :id/iv_edit_album when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
