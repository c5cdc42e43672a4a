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

import org.jetbrains.annotations.Contract;

/**
 * A view binding class for the layout `R.layout.dialog_music_argeement`.
 * 音乐导入协议
 *
 */
public final class DialogMusicArgeementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvArgeementContent;

  @NonNull
  public final TextView tvImportMusicAgreement;

  /**
   * Private, so the only path to an instance is bind, after both views are found.
   */
  private DialogMusicArgeementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvArgeementContent, @NonNull TextView tvImportMusicAgreement) {
    this.rootView = rootView;
    this.tvArgeementContent = tvArgeementContent;
    this.tvImportMusicAgreement = tvImportMusicAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
  public static DialogMusicArgeementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a container later.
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
  public static DialogMusicArgeementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.dialog_music_argeement, parent, false);
    // A null parent with attachToParent true fails in addView with NullPointerException.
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
  public static DialogMusicArgeementBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Views are checked in declaration order, so a layout lacking both reports
    // tv_argeement_content.
    missingId: {
      id = R.id.tv_argeement_content;
      // A rootView that is not a ViewGroup has no children, so every lookup returns null and the
      // first id is reported.
      TextView tvArgeementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArgeementContent == null) {
        break missingId;
      }

      id = R.id.tv_import_music_agreement;
      TextView tvImportMusicAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicAgreement == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogMusicArgeementBinding((LinearLayout) rootView, tvArgeementContent,
          tvImportMusicAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
