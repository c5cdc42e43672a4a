/*
 * Binds the music list layout, a LinearLayout that contains two roots of the music item layout,
 * each wrapped in its own FragmentNewBuildMusicItemBinding. Control goes from inflate to bind.
 * bind finds each item root by id and hands it to the item binding's bind, so the list binding
 * succeeds only if both items and all of their children exist.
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

import com.ixvonia.ui_tracker.R;

public final class FragmentNewBuildMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentNewBuildMusicItemBinding iLocalImportMusic;

  @NonNull
  public final FragmentNewBuildMusicItemBinding iRecommandMusic;

  private FragmentNewBuildMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentNewBuildMusicItemBinding iLocalImportMusic,
      @NonNull FragmentNewBuildMusicItemBinding iRecommandMusic) {
    this.rootView = rootView;
    this.iLocalImportMusic = iLocalImportMusic;
    this.iRecommandMusic = iRecommandMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewBuildMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewBuildMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not the parent, is what bind receives. With attachToParent true the
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_new_build_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewBuildMusicListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.i_local_import_music;
      View iLocalImportMusic = ViewBindings.findChildViewById(rootView, id);
      if (iLocalImportMusic == null) {
        break missingId;
      }
      // The first item is bound as soon as it is found, so a missing child inside it throws from
      // the item's bind with that child's id before the second item is looked up at all.
      FragmentNewBuildMusicItemBinding binding_iLocalImportMusic = FragmentNewBuildMusicItemBinding.bind(iLocalImportMusic);

      id = R.id.i_recommand_music;
      View iRecommandMusic = ViewBindings.findChildViewById(rootView, id);
      if (iRecommandMusic == null) {
        break missingId;
      }
      // Both items use the same child ids. Each nested bind searches only under its own item root,
      // so the two bindings point at distinct views.
      FragmentNewBuildMusicItemBinding binding_iRecommandMusic = FragmentNewBuildMusicItemBinding.bind(iRecommandMusic);

      // The list root must be a LinearLayout, or this cast throws after both items have been
      // bound.
      return new FragmentNewBuildMusicListBinding((LinearLayout) rootView, binding_iLocalImportMusic,
          binding_iRecommandMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
