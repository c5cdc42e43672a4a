/*
 * Binds the main_fragment_item_flesh_deals_header layout, which exposes no child views and offers
 * only its ConstraintLayout root through getRoot. inflate builds the tree, and bind wraps that
 * root in a new binding.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class MainFragmentItemFleshDealsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainFragmentItemFleshDealsHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentItemFleshDealsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentItemFleshDealsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment_item_flesh_deals_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentItemFleshDealsHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only place bind reports a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is neither a ConstraintLayout nor a subclass of it throws ClassCastException
    // here.
    return new MainFragmentItemFleshDealsHeaderBinding((ConstraintLayout) rootView);
  }
}
