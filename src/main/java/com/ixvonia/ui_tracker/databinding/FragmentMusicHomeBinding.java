/*
 * Binds fragment_music_home's TabLayout and ViewPager2 to final fields under a ConstraintLayout
 * root. The inflate overloads inflate the layout, optionally add it to a parent, and pass the root
 * to bind. bind finds both children by ID and returns a complete binding or throws a
 * NullPointerException naming the missing ID. Nothing here connects the tabs to the pager.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvonia.ui_tracker.R;

public final class FragmentMusicHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tlMusicTab;

  @NonNull
  public final ViewPager2 vpPetMusic;

  private FragmentMusicHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlMusicTab, @NonNull ViewPager2 vpPetMusic) {
    this.rootView = rootView;
    this.tlMusicTab = tlMusicTab;
    this.vpPetMusic = vpPetMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment happens next through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_music_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // tl_music_tab is looked up first, so if both children are missing only tl_music_tab is
      // named.
      id = R.id.tl_music_tab;
      TabLayout tlMusicTab = ViewBindings.findChildViewById(rootView, id);
      if (tlMusicTab == null) {
        break missingId;
      }

      id = R.id.vp_pet_music;
      ViewPager2 vpPetMusic = ViewBindings.findChildViewById(rootView, id);
      if (vpPetMusic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMusicHomeBinding((ConstraintLayout) rootView, tlMusicTab, vpPetMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
