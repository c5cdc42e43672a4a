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

import com.ixvonia.ui_tracker.R;

import org.jetbrains.annotations.Contract;

/**
 * A view binding class for the layout `R.layout.dialog_music_album_desc`.
 * 专辑描述弹窗
 *
 */
public final class DialogMusicAlbumDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMusicAlbumDescContent;

  @NonNull
  public final TextView tvMusicAlbumDescKnow;

  @NonNull
  public final TextView tvMusicAlbumDescTip;

  /**
   * Private, so instances come only from bind, which passes each view in only after it has been
   * found non-null.
   */
  private DialogMusicAlbumDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMusicAlbumDescContent, @NonNull TextView tvMusicAlbumDescKnow,
      @NonNull TextView tvMusicAlbumDescTip) {
    this.rootView = rootView;
    this.tvMusicAlbumDescContent = tvMusicAlbumDescContent;
    this.tvMusicAlbumDescKnow = tvMusicAlbumDescKnow;
    this.tvMusicAlbumDescTip = tvMusicAlbumDescTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for this view binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding.
   */
  @Contract("_ -> !null")
  @NonNull
  public static DialogMusicAlbumDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_* size attributes get no layout params built from
    // them; whoever adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for this view binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The parent, if attachToParent is true.
   * @param attachToParent Whether to attach the inflated view to the parent.
   * @return A new instance of the binding.
   */
  @Contract("_, _, _ -> !null")
  @NonNull
  public static DialogMusicAlbumDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the
    // parent type, but leaves attaching to the next step.
    View root = inflater.inflate(R.layout.dialog_music_album_desc, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view to a new instance of the layout for this view binding.
   *
   * @param rootView The root view to bind from.
   * @return A new instance of the binding.
   */
  @Contract("_ -> !null")
  @NonNull
  public static DialogMusicAlbumDescBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The lookups run in this fixed order and only the first missing view is reported; id is set
    // before each lookup so that break carries the failing id.
    missingId: {
      id = R.id.tv_music_album_desc_content;
      // Searches the children of rootView and everything below them, never rootView itself; if two
      // views share an id, the one under the earlier child wins.
      TextView tvMusicAlbumDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicAlbumDescContent == null) {
        break missingId;
      }

      id = R.id.tv_music_album_desc_know;
      TextView tvMusicAlbumDescKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicAlbumDescKnow == null) {
        break missingId;
      }

      id = R.id.tv_music_album_desc_tip;
      TextView tvMusicAlbumDescTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicAlbumDescTip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogMusicAlbumDescBinding((ConstraintLayout) rootView, tvMusicAlbumDescContent,
          tvMusicAlbumDescKnow, tvMusicAlbumDescTip);
    }
    // This local shares its name with the block label without clashing, as Java keeps labels apart
    // from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
