/*
 * Binds the ui_personal_activity_feedback layout, whose root is a ConstraintLayout, to five typed
 * child views: an EditText, a RecyclerView, a TagView, a TextView and a Button. Both inflate
 * overloads end in bind. bind looks the children up in a fixed order and builds the binding only
 * once every one of them is found. A missing child stops the lookups at once and becomes a
 * NullPointerException carrying that child's resource name, so later children are never searched.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.TagView;

public final class UiPersonalActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvDescriptionCount;

  /**
   * Typed as Button, so the view with id tv_submit must be a Button or a subclass of it, or bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final Button tvSubmit;

  private UiPersonalActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDescription, @NonNull RecyclerView rvPicture, @NonNull TagView tagView,
      @NonNull TextView tvDescriptionCount, @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.rvPicture = rvPicture;
    this.tagView = tagView;
    this.tvDescriptionCount = tvDescriptionCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view, and attaching is then done once, below. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.ui_personal_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order. If both et_description and tv_submit are absent, the block
      // breaks at the first check with id still equal to et_description, so only that name is
      // reported.
      id = R.id.et_description;
      // findChildViewById returns null when no view under the root has this id. Its generic result
      // is cast to EditText on assignment, so a view of another class throws ClassCastException
      // instead of breaking out.
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_description_count;
      TextView tvDescriptionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new UiPersonalActivityFeedbackBinding((ConstraintLayout) rootView, etDescription,
          rvPicture, tagView, tvDescriptionCount, tvSubmit);
    }
    // id holds the id of the search that failed, because each id is set just before its lookup;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
