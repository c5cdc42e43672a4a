/*
 * Binds main_filter_item_text, a LinearLayout holding a RecyclerView and a heading TextView, to
 * typed fields. inflate builds the tree and hands its root to bind. bind looks up rv_text_content
 * and then tv_text_head, and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFilterItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTextContent;

  @NonNull
  public final TextView tvTextHead;

  private MainFilterItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTextContent, @NonNull TextView tvTextHead) {
    this.rootView = rootView;
    this.rvTextContent = rvTextContent;
    this.tvTextHead = tvTextHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFilterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout_ attributes get no params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFilterItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_filter_item_text, parent, false);
    // Manual attach after a detached inflate; parent must be non-null whenever attachToParent is
    // true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFilterItemTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_text_content;
      RecyclerView rvTextContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTextContent == null) {
        break missingId;
      }

      // Reached only if rv_text_content was found, so a missing RecyclerView is the one reported
      // even when the heading is also missing.
      id = R.id.tv_text_head;
      TextView tvTextHead = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHead == null) {
        break missingId;
      }

      return new MainFilterItemTextBinding((LinearLayout) rootView, rvTextContent, tvTextHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
