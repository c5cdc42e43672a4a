/*
 * Binds the item_pet_album_tab layout: a LinearLayout root and one text view inside it. The root
 * is exposed as both rootView and llItemPetAlbumTab. inflate creates the view detached, optionally
 * adds it to the parent, then hands it to bind. bind needs only the text view lookup to succeed.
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

public final class ItemPetAlbumTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemPetAlbumTab;

  @NonNull
  public final TextView tvItemPetAlbumTab;

  private ItemPetAlbumTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemPetAlbumTab, @NonNull TextView tvItemPetAlbumTab) {
    this.rootView = rootView;
    this.llItemPetAlbumTab = llItemPetAlbumTab;
    this.tvItemPetAlbumTab = tvItemPetAlbumTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetAlbumTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetAlbumTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params, but the returned
    // view is the item itself.
    View root = inflater.inflate(R.layout.item_pet_album_tab, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetAlbumTabBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID for the error message.
    int id;
    missingId: {
      // The root is bound without a lookup. The only break comes after id is assigned below, so id
      // is always set when the error path reads it.
      LinearLayout llItemPetAlbumTab = (LinearLayout) rootView;

      id = R.id.tv_item_pet_album_tab;
      // If tv_item_pet_album_tab is found but is not a TextView, this assignment throws
      // ClassCastException instead of breaking out.
      TextView tvItemPetAlbumTab = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPetAlbumTab == null) {
        break missingId;
      }

      // rootView and llItemPetAlbumTab receive the same cast root.
      return new ItemPetAlbumTabBinding((LinearLayout) rootView, llItemPetAlbumTab, tvItemPetAlbumTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
