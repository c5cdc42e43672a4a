/*
 * Gives typed access to the three views of fragment_album_type: a TabLayout, a ViewPager2 and a
 * BannerViewPager. The inflate overloads read the layout and pass its root to bind. Bind looks the
 * views up by id in tab, music pager, banner order and either builds the holder or throws naming
 * the first absent id.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvonia.ui_tracker.R;

import com.google.android.material.tabs.TabLayout;
import com.ixvonia.ui.common.view.banner.BannerViewPager;

/**
 * View binding for fragment_album_type. Every field is non-null once bind succeeds.
 */
public final class FragmentAlbumTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlAlbumTypeTab;

  /**
   * A ViewPager2, which pages through a RecyclerView.Adapter.
   */
  @NonNull
  public final ViewPager2 vpAlbumTypeMusic;

  /**
   * If the view carrying vp_pet_music_banner is not a BannerViewPager, bind's assignment throws
   * ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final BannerViewPager vpPetMusicBanner;

  /**
   * Private; bind calls it only after all three lookups have returned a view.
   */
  private FragmentAlbumTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlAlbumTypeTab, @NonNull ViewPager2 vpAlbumTypeMusic,
      @NonNull BannerViewPager vpPetMusicBanner) {
    this.rootView = rootView;
    this.tlAlbumTypeTab = tlAlbumTypeTab;
    this.vpAlbumTypeMusic = vpAlbumTypeMusic;
    this.vpPetMusicBanner = vpPetMusicBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater give the root fitting layout params; the view is added to
   * the parent here, and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentAlbumTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_album_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so a break keeps the id that failed. With
    // tl_album_type_tab present and vp_album_type_music missing, the error names
    // vp_album_type_music and the banner is not searched.
    missingId: {
      id = R.id.tl_album_type_tab;
      TabLayout tlAlbumTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (tlAlbumTypeTab == null) {
        break missingId;
      }

      id = R.id.vp_album_type_music;
      ViewPager2 vpAlbumTypeMusic = ViewBindings.findChildViewById(rootView, id);
      if (vpAlbumTypeMusic == null) {
        break missingId;
      }

      id = R.id.vp_pet_music_banner;
      BannerViewPager vpPetMusicBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpPetMusicBanner == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root.
      return new FragmentAlbumTypeBinding((LinearLayout) rootView, tlAlbumTypeTab, vpAlbumTypeMusic,
          vpPetMusicBanner);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
