/*
 * Inflates or wraps the music item layout and keeps direct references to its round icon and its
 * two text views under a ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * each child by id once, so callers never search the view tree again. bind needs a
 * ConstraintLayout root that holds all three ids, and it throws if any of them is absent.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class FragmentNewBuildMusicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView rivMusicItemIcon;

  @NonNull
  public final TextView tvMusicItemCount;

  @NonNull
  public final TextView tvMusicItemTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each reference is
   * non-null.
   */
  private FragmentNewBuildMusicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView rivMusicItemIcon, @NonNull TextView tvMusicItemCount,
      @NonNull TextView tvMusicItemTitle) {
    this.rootView = rootView;
    this.rivMusicItemIcon = rivMusicItemIcon;
    this.tvMusicItemCount = tvMusicItemCount;
    this.tvMusicItemTitle = tvMusicItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBuildMusicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBuildMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent, which is the view bind expects. The view is then added by hand when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_build_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBuildMusicItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Children are checked in a fixed order, so the error names the first absent one: with the
      // icon present but count and title missing, the message reports tv_music_item_count.
      id = R.id.riv_music_item_icon;
      RoundImageView rivMusicItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (rivMusicItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_music_item_count;
      TextView tvMusicItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicItemCount == null) {
        break missingId;
      }

      id = R.id.tv_music_item_title;
      TextView tvMusicItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicItemTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // here with a ClassCastException.
      return new FragmentNewBuildMusicItemBinding((ConstraintLayout) rootView, rivMusicItemIcon,
          tvMusicItemCount, tvMusicItemTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
