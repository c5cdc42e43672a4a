/*
 * Holds typed references for the item_pet_music_album_title layout: a ConstraintLayout root with a
 * new-playlist icon, an import row and a title text view. inflate creates the view detached,
 * optionally attaches it, and passes it to bind. bind resolves the three children in a fixed order
 * and throws with the first missing ID.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ItemPetMusicAlbumTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBuildNewPlaylist;

  @NonNull
  public final LinearLayout llImportLocalMusic;

  @NonNull
  public final TextView tvMyAlbumTitle;

  private ItemPetMusicAlbumTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBuildNewPlaylist, @NonNull LinearLayout llImportLocalMusic,
      @NonNull TextView tvMyAlbumTitle) {
    this.rootView = rootView;
    this.ivBuildNewPlaylist = ivBuildNewPlaylist;
    this.llImportLocalMusic = llImportLocalMusic;
    this.tvMyAlbumTitle = tvMyAlbumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetMusicAlbumTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetMusicAlbumTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.item_pet_music_album_title, parent, false);
    // addView is called on parent directly, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetMusicAlbumTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID for the error message.
    int id;
    // The order is iv_build_new_playlist, ll_import_local_music, tv_my_album_title. If the first
    // is absent, the other two are never checked.
    missingId: {
      id = R.id.iv_build_new_playlist;
      ImageView ivBuildNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivBuildNewPlaylist == null) {
        break missingId;
      }

      id = R.id.ll_import_local_music;
      // This child must be a LinearLayout. Another class under this ID throws ClassCastException
      // rather than the missing-view error.
      LinearLayout llImportLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (llImportLocalMusic == null) {
        break missingId;
      }

      id = R.id.tv_my_album_title;
      TextView tvMyAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAlbumTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new ItemPetMusicAlbumTitleBinding((ConstraintLayout) rootView, ivBuildNewPlaylist,
          llImportLocalMusic, tvMyAlbumTitle);
    }
    // id holds the ID of the failed lookup, for example tv_my_album_title if only the title is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
