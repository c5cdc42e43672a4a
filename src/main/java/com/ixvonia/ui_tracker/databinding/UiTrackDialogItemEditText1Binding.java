/*
 * Binds the views of the ui_track_dialog_item_edit_text1 layout to typed final fields, so callers
 * reach the record-name EditText, the delete ImageView, the two TextViews and the end container
 * without looking them up again. Both inflate overloads end in bind. Callers can also call bind
 * directly on a view that was inflated elsewhere. bind resolves each required child once, in a
 * fixed order, and builds the holder only when all of them exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class UiTrackDialogItemEditText1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnd;

  /**
   * Not a child lookup: bind assigns the root layout itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout jpDialogTvTitle;

  @NonNull
  public final EditText jpEtRecordName;

  @NonNull
  public final ImageView jpIvDelEdit;

  @NonNull
  public final TextView jpReference;

  @NonNull
  public final TextView jpTvInputLenHint;

  private UiTrackDialogItemEditText1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnd, @NonNull ConstraintLayout jpDialogTvTitle,
      @NonNull EditText jpEtRecordName, @NonNull ImageView jpIvDelEdit,
      @NonNull TextView jpReference, @NonNull TextView jpTvInputLenHint) {
    this.rootView = rootView;
    this.clEnd = clEnd;
    this.jpDialogTvTitle = jpDialogTvTitle;
    this.jpEtRecordName = jpEtRecordName;
    this.jpIvDelEdit = jpIvDelEdit;
    this.jpReference = jpReference;
    this.jpTvInputLenHint = jpTvInputLenHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTrackDialogItemEditText1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTrackDialogItemEditText1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can build layout params. It is told never to attach,
    // so that the explicit addView below does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ui_track_dialog_item_edit_text1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTrackDialogItemEditText1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_end;
      // findChildViewById searches rootView's descendants, and its result is cast implicitly to
      // the declared type. A view with this id but of another class fails with ClassCastException,
      // not with the missing-view error.
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout jpDialogTvTitle = (ConstraintLayout) rootView;

      id = R.id.jp_et_record_name;
      EditText jpEtRecordName = ViewBindings.findChildViewById(rootView, id);
      if (jpEtRecordName == null) {
        break missingId;
      }

      id = R.id.jp_iv_del_edit;
      ImageView jpIvDelEdit = ViewBindings.findChildViewById(rootView, id);
      if (jpIvDelEdit == null) {
        break missingId;
      }

      id = R.id.jp_reference;
      TextView jpReference = ViewBindings.findChildViewById(rootView, id);
      if (jpReference == null) {
        break missingId;
      }

      id = R.id.jp_tv_input_len_hint;
      TextView jpTvInputLenHint = ViewBindings.findChildViewById(rootView, id);
      if (jpTvInputLenHint == null) {
        break missingId;
      }

      return new UiTrackDialogItemEditText1Binding((ConstraintLayout) rootView, clEnd,
          jpDialogTvTitle, jpEtRecordName, jpIvDelEdit, jpReference, jpTvInputLenHint);
    }
    // id still holds the value set just before the break. For example, if jp_reference is absent,
    // the first three lookups succeed, id is left at R.id.jp_reference, and getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
