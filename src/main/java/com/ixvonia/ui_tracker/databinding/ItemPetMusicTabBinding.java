/*
 * Holds typed references to the views of the item_pet_music_tab layout: a LinearLayout root with
 * one ImageView and one TextView. Callers can inflate the layout, which hands the new tree to
 * bind, or pass an existing tree straight to bind. bind looks up each child by id and throws with
 * the missing view's resource name if any lookup returns null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ItemPetMusicTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemPetMusicTab;

  @NonNull
  public final TextView tvItemPetMusicTab;

  private ItemPetMusicTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemPetMusicTab, @NonNull TextView tvItemPetMusicTab) {
    this.rootView = rootView;
    this.ivItemPetMusicTab = ivItemPetMusicTab;
    this.tvItemPetMusicTab = tvItemPetMusicTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetMusicTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetMusicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so its layout params apply to the root, and attaching is done
    // by hand below; attachToParent true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_pet_music_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetMusicTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so on a break id names the view that was not
    // found. For example, if the ImageView is found but the TextView is not, the message carries
    // the resource name of tv_item_pet_music_tab.
    missingId: {
      id = R.id.iv_item_pet_music_tab;
      ImageView ivItemPetMusicTab = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPetMusicTab == null) {
        break missingId;
      }

      id = R.id.tv_item_pet_music_tab;
      TextView tvItemPetMusicTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPetMusicTab == null) {
        break missingId;
      }

      // The cast expects the tree's root to be a LinearLayout; a tree with another root type
      // throws ClassCastException here.
      return new ItemPetMusicTabBinding((LinearLayout) rootView, ivItemPetMusicTab,
          tvItemPetMusicTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
