/*
 * Wraps the seamless item layout, a ConstraintLayout root with a pattern image and a title text,
 * in a typed holder. Each inflate overload produces the tree and hands its root to bind. bind
 * checks iv_pattern and then tv_title, and either returns a holder with both views set or throws
 * for the first absent one.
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

public final class MainFragmentMainItemSeamlessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvTitle;

  private MainFragmentMainItemSeamlessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPattern, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPattern = ivPattern;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemSeamlessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemSeamlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here, so parent only lends layout params. The addView below
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_main_item_seamless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemSeamlessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_pattern is checked before tv_title. If both are missing, the exception names only
      // iv_pattern.
      ImageView ivPattern = ViewBindings.findChildViewById(rootView, R.id.iv_pattern);
      if (ivPattern == null) {
        id = R.id.iv_pattern;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The ConstraintLayout cast happens after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new MainFragmentMainItemSeamlessBinding((ConstraintLayout) rootView, ivPattern,
          tvTitle);
    }
    // The stored int id is turned into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
