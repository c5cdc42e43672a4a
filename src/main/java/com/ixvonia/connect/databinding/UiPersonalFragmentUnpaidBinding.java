/*
 * Binds the unpaid-orders layout, whose FrameLayout root holds a RecyclerView. bind has only one
 * child to find, so it checks it directly, without a labelled block. If the RecyclerView is
 * absent, it throws a NullPointerException naming recyclerView.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentUnpaidBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView; the root itself carries an ID, so it gets its own
   * field.
   */
  @NonNull
  public final FrameLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  private UiPersonalFragmentUnpaidBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parentView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by addView. attachToParent set
    // to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_personal_fragment_unpaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentUnpaidBinding bind(@NonNull View rootView) {
    // The root is taken as-is with no lookup, so this line can fail only by ClassCastException,
    // before the RecyclerView check runs.
    FrameLayout parentView = (FrameLayout) rootView;

    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // parentView and rootView are passed the same object.
    return new UiPersonalFragmentUnpaidBinding((FrameLayout) rootView, parentView, recyclerView);
  }
}
