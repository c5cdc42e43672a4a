/*
 * Wraps the views of the voice collection explanation layout in one object: a button, an image and
 * three text views. inflate creates the layout and passes its root to bind. bind alone searches
 * for the children, in the order the constructor takes them, and throws on the first id it cannot
 * find, so it never builds a partly filled instance. getRoot returns the root given to bind.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ActivityVoiceCollectionExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartCollection;

  @NonNull
  public final ImageView ivStartCollection;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceCollectionDesc;

  private ActivityVoiceCollectionExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartCollection, @NonNull ImageView ivStartCollection,
      @NonNull TextView tvPrevious, @NonNull TextView tvTitle,
      @NonNull TextView tvVoiceCollectionDesc) {
    this.rootView = rootView;
    this.btnStartCollection = btnStartCollection;
    this.ivStartCollection = ivStartCollection;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
    this.tvVoiceCollectionDesc = tvVoiceCollectionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityVoiceCollectionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCollectionExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout params from the parent
    // without adding the view yet. addView below does the adding only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_voice_collection_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCollectionExplainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skips the constructor call and lands on
    // the throw below.
    missingId: {
      id = R.id.btn_start_collection;
      Button btnStartCollection = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCollection == null) {
        break missingId;
      }

      id = R.id.iv_start_collection;
      ImageView ivStartCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivStartCollection == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_collection_desc;
      TextView tvVoiceCollectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCollectionDesc == null) {
        break missingId;
      }

      return new ActivityVoiceCollectionExplainBinding((ConstraintLayout) rootView,
          btnStartCollection, ivStartCollection, tvPrevious, tvTitle, tvVoiceCollectionDesc);
    }
    // Example: if btn_start_collection and iv_start_collection exist but tv_previous does not, the
    // break leaves id at R.id.tv_previous. getResourceName turns that id into the package, type
    // and entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
