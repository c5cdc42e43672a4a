/*
 * Binds a layout whose root is itself an UnableScrollRecyclerView, so bind looks up no children.
 * It only checks for null and casts. getRoot and the recyclerView field return the same object, so
 * callers can use either one. Inflation follows the same inflate-then-bind path as the other item
 * bindings.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;
import com.ixvonia.ui.main.view.UnableScrollRecyclerView;

public final class MainItemNewMallFastWindowRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final UnableScrollRecyclerView rootView;

  @NonNull
  public final UnableScrollRecyclerView recyclerView;

  private MainItemNewMallFastWindowRecyclerViewBinding(
      @NonNull UnableScrollRecyclerView rootView,
      @NonNull UnableScrollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public UnableScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemNewMallFastWindowRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNewMallFastWindowRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params, and attaching is done by hand.
    // With attachToParent true, the parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.main_item_new_mall_fast_window_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNewMallFastWindowRecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, not the missing-view error the
    // other bindings use.
    UnableScrollRecyclerView recyclerView = (UnableScrollRecyclerView) rootView;

    return new MainItemNewMallFastWindowRecyclerViewBinding((UnableScrollRecyclerView) rootView, recyclerView);
  }
}
