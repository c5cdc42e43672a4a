/*
 * Binds the fragment_music_album layout's two required children, an empty-state LinearLayout and a
 * RecyclerView, to final fields under a ConstraintLayout root. Either inflate overload inflates
 * the layout, optionally adds it to the parent, and hands the root to bind. bind looks both
 * children up by ID and fails with a NullPointerException naming the first absent one.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class FragmentMusicAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAlbumEmpty;

  @NonNull
  public final RecyclerView rvPetAlbum;

  private FragmentMusicAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAlbumEmpty, @NonNull RecyclerView rvPetAlbum) {
    this.rootView = rootView;
    this.llAlbumEmpty = llAlbumEmpty;
    this.rvPetAlbum = rvPetAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // attaching it. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_music_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // ll_album_empty is checked before rv_pet_album, so when both are missing the message names
      // ll_album_empty.
      id = R.id.ll_album_empty;
      LinearLayout llAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumEmpty == null) {
        break missingId;
      }

      id = R.id.rv_pet_album;
      RecyclerView rvPetAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvPetAlbum == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMusicAlbumBinding((ConstraintLayout) rootView, llAlbumEmpty, rvPetAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
