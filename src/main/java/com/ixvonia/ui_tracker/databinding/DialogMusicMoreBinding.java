package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

import org.jetbrains.annotations.Contract;

/**
 * A view binding class for the layout `R.layout.dialog_music_more`.
 * 音乐更多操作弹窗，选择编辑或删除
 *
 */
public final class DialogMusicMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusicDelete;

  @NonNull
  public final ImageView ivMusicEdit;

  @NonNull
  public final LinearLayout llMusicDelete;

  @NonNull
  public final LinearLayout llMusicEdit;

  @NonNull
  public final TextView tvMusicDelete;

  @NonNull
  public final TextView tvMusicEdit;

  @NonNull
  public final TextView tvMusicMoreTitle;

  @NonNull
  public final View vEidLine;

  /**
   * All eight views are required; none of these parameters is ever null, because bind stops at the
   * first missing one.
   */
  private DialogMusicMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMusicDelete, @NonNull ImageView ivMusicEdit,
      @NonNull LinearLayout llMusicDelete, @NonNull LinearLayout llMusicEdit,
      @NonNull TextView tvMusicDelete, @NonNull TextView tvMusicEdit,
      @NonNull TextView tvMusicMoreTitle, @NonNull View vEidLine) {
    this.rootView = rootView;
    this.ivMusicDelete = ivMusicDelete;
    this.ivMusicEdit = ivMusicEdit;
    this.llMusicDelete = llMusicDelete;
    this.llMusicEdit = llMusicEdit;
    this.tvMusicDelete = tvMusicDelete;
    this.tvMusicEdit = tvMusicEdit;
    this.tvMusicMoreTitle = tvMusicMoreTitle;
    this.vEidLine = vEidLine;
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
  public static DialogMusicMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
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
  public static DialogMusicMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the detached root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_music_more, parent, false);
    // Only here is parent dereferenced, so it may be null only while attachToParent is false.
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
  public static DialogMusicMoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Eight lookups in a fixed order; the error names only the first id not found, so fixing one
    // missing view can expose the next.
    missingId: {
      id = R.id.iv_music_delete;
      // The lookup is generic, so a view with this id that is not an ImageView throws
      // ClassCastException at this assignment, not the missing-view error.
      ImageView ivMusicDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicDelete == null) {
        break missingId;
      }

      id = R.id.iv_music_edit;
      ImageView ivMusicEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicEdit == null) {
        break missingId;
      }

      id = R.id.ll_music_delete;
      LinearLayout llMusicDelete = ViewBindings.findChildViewById(rootView, id);
      if (llMusicDelete == null) {
        break missingId;
      }

      id = R.id.ll_music_edit;
      LinearLayout llMusicEdit = ViewBindings.findChildViewById(rootView, id);
      if (llMusicEdit == null) {
        break missingId;
      }

      id = R.id.tv_music_delete;
      TextView tvMusicDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDelete == null) {
        break missingId;
      }

      id = R.id.tv_music_edit;
      TextView tvMusicEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicEdit == null) {
        break missingId;
      }

      id = R.id.tv_music_more_title;
      TextView tvMusicMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicMoreTitle == null) {
        break missingId;
      }

      id = R.id.v_eid_line;
      // Typed as plain View, so any widget with this id passes the type check.
      View vEidLine = ViewBindings.findChildViewById(rootView, id);
      if (vEidLine == null) {
        break missingId;
      }

      // The root cast is separate from the child lookups; a root that is not a ConstraintLayout
      // fails here even when all children exist.
      return new DialogMusicMoreBinding((ConstraintLayout) rootView, ivMusicDelete, ivMusicEdit,
          llMusicDelete, llMusicEdit, tvMusicDelete, tvMusicEdit, tvMusicMoreTitle, vEidLine);
    }
    // getResourceName throws Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
