/*
 * Gives typed access to the item_pet_music_album layout: a CardView root holding a RoundImageView
 * cover, play and collection icons, and an album-name text view. inflate creates the view
 * unattached, optionally adds it to the parent, then passes it to bind. bind looks up the four
 * children in order and either returns the holder or throws with the resource name of the first
 * missing one.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class ItemPetMusicAlbumBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundImageView ivAlbumCover;

  @NonNull
  public final ImageView ivAlbumPlay;

  @NonNull
  public final ImageView ivMusicCollection;

  @NonNull
  public final TextView tvAlbumName;

  private ItemPetMusicAlbumBinding(@NonNull CardView rootView,
      @NonNull RoundImageView ivAlbumCover, @NonNull ImageView ivAlbumPlay,
      @NonNull ImageView ivMusicCollection, @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.ivAlbumCover = ivAlbumCover;
    this.ivAlbumPlay = ivAlbumPlay;
    this.ivMusicCollection = ivMusicCollection;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetMusicAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetMusicAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the CardView item rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.item_pet_music_album, parent, false);
    // The caller must pass a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetMusicAlbumBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID for the error message.
    int id;
    // Checks run in the order iv_album_cover, iv_album_play, iv_music_collection, tv_album_name.
    // The error names only the first missing one.
    missingId: {
      id = R.id.iv_album_cover;
      // The declared RoundImageView type decides the generic cast. A plain image view with this ID
      // would throw ClassCastException here.
      RoundImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_album_play;
      // ivAlbumPlay and ivMusicCollection share the ImageView type, so the constructor call below
      // relies on argument order to keep them apart.
      ImageView ivAlbumPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumPlay == null) {
        break missingId;
      }

      id = R.id.iv_music_collection;
      ImageView ivMusicCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCollection == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // The root is cast to CardView only here. Any other root type throws ClassCastException
      // after all lookups have passed.
      return new ItemPetMusicAlbumBinding((CardView) rootView, ivAlbumCover, ivAlbumPlay,
          ivMusicCollection, tvAlbumName);
    }
    // Reached only through a break, so id is the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
