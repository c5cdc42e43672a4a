/*
 * Holds the views of one pet_music_item layout, whose root is a ConstraintLayout, including two
 * custom view classes, CustomLabelView and RoundImageView. The inflate methods produce the tree
 * and delegate to bind. bind can also wrap a root that already exists. bind looks up each required
 * child once, in a fixed order, and passes them all to the private constructor, so a built
 * instance always has every field set. When any child is absent, bind throws a
 * NullPointerException naming the first missing resource.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;
import com.ixvonia.ui_tracker.ui.common.activity.music.view.CustomLabelView;

public final class PetMusicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLabelView clvLabel;

  @NonNull
  public final ImageView ivItemMore;

  @NonNull
  public final ImageView ivItemSelector;

  @NonNull
  public final ImageView ivPlayPauseMusic;

  /**
   * This refers to the root view itself, the same object getRoot returns, because bind assigns it
   * from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout llPlayMusicItem;

  @NonNull
  public final RoundImageView rivMusicIcon;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvPetMusicName;

  private PetMusicItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomLabelView clvLabel,
      @NonNull ImageView ivItemMore, @NonNull ImageView ivItemSelector,
      @NonNull ImageView ivPlayPauseMusic, @NonNull ConstraintLayout llPlayMusicItem,
      @NonNull RoundImageView rivMusicIcon, @NonNull TextView tvAnchor,
      @NonNull TextView tvPetMusicName) {
    this.rootView = rootView;
    this.clvLabel = clvLabel;
    this.ivItemMore = ivItemMore;
    this.ivItemSelector = ivItemSelector;
    this.ivPlayPauseMusic = ivPlayPauseMusic;
    this.llPlayMusicItem = llPlayMusicItem;
    this.rivMusicIcon = rivMusicIcon;
    this.tvAnchor = tvAnchor;
    this.tvPetMusicName = tvPetMusicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the XML root are not converted into LayoutParams for
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item's own root, as bind requires.
    View root = inflater.inflate(R.layout.pet_music_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetMusicItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the ID being searched, so the ID of the lookup that fails
    // survives the break for the error below. Lookups stop at the first null. For example, if
    // iv_item_more and tv_anchor are both missing, iv_item_more is reported.
    missingId: {
      id = R.id.clv_label;
      CustomLabelView clvLabel = ViewBindings.findChildViewById(rootView, id);
      if (clvLabel == null) {
        break missingId;
      }

      id = R.id.iv_item_more;
      ImageView ivItemMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMore == null) {
        break missingId;
      }

      id = R.id.iv_item_selector;
      ImageView ivItemSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelector == null) {
        break missingId;
      }

      id = R.id.iv_play_pause_music;
      ImageView ivPlayPauseMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseMusic == null) {
        break missingId;
      }

      // This assignment needs no lookup, but the cast throws ClassCastException if rootView is not
      // a ConstraintLayout, before the remaining children are checked.
      ConstraintLayout llPlayMusicItem = (ConstraintLayout) rootView;

      id = R.id.riv_music_icon;
      RoundImageView rivMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivMusicIcon == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_pet_music_name;
      TextView tvPetMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetMusicName == null) {
        break missingId;
      }

      // All lookups have succeeded by this point, so every argument is non-null.
      return new PetMusicItemBinding((ConstraintLayout) rootView, clvLabel, ivItemMore,
          ivItemSelector, ivPlayPauseMusic, llPlayMusicItem, rivMusicIcon, tvAnchor, tvPetMusicName);
    }
    // The package-qualified resource name of the failing ID makes the message identify the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
