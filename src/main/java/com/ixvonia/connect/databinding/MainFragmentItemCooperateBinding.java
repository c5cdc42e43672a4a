/*
 * Binds the main_fragment_item_cooperate layout, exposing its ConstraintLayout root and one
 * required RoundCornerImageView child, iv_content. Both inflate overloads end in bind, which looks
 * the child up by id. bind throws a NullPointerException carrying the resource name when the child
 * is missing, and otherwise builds the binding through the private constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.main.main.guest.widget.RoundCornerImageView;

public final class MainFragmentItemCooperateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivContent;

  private MainFragmentItemCooperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentItemCooperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentItemCooperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is left to the
    // addView call, which is made only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_item_cooperate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentItemCooperateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_content;
      // The assignment casts the found view to RoundCornerImageView, so a view with this id of a
      // different class throws ClassCastException instead of reaching the null check.
      RoundCornerImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // Reached only once iv_content exists; a root that is not a ConstraintLayout then fails on
      // this cast.
      return new MainFragmentItemCooperateBinding((ConstraintLayout) rootView, ivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
