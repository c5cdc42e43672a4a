/*
 * Wraps the hyperlink detail layout: a ConstraintLayout root with a required image and title.
 * inflate inflates the resource without attaching and passes the root to bind, which looks up both
 * children and builds the instance only when both are found, so every field is non-null.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutDetailHyperLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHyperLink;

  @NonNull
  public final TextView tvTitle;

  private LayoutDetailHyperLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHyperLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHyperLink = ivHyperLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailHyperLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailHyperLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_hyper_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailHyperLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its id and breaks out of this labelled block to the shared throw
    // below. The first missing child in lookup order is the one reported, so with both absent the
    // image id is named.
    missingId: {
      ImageView ivHyperLink = ViewBindings.findChildViewById(rootView, R.id.iv_hyper_link);
      if (ivHyperLink == null) {
        id = R.id.iv_hyper_link;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutDetailHyperLinkBinding((ConstraintLayout) rootView, ivHyperLink, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
