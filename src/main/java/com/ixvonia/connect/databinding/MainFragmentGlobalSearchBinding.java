/*
 * Binds main_fragment_global_search, a LinearLayout root holding a RecyclerView and a plain View,
 * vSpace, to typed fields. The root is exposed both through getRoot and as the public parentView
 * field, and the two refer to one object. inflate builds the tree and passes it to bind. bind
 * checks rv_search and then v_space, and throws a NullPointerException naming the first one
 * absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both come from the single cast of the root in bind.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final View vSpace;

  private MainFragmentGlobalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView, @NonNull RecyclerView rvSearch, @NonNull View vSpace) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.rvSearch = rvSearch;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate returns the layout root; the attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentGlobalSearchBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as parentView.
    LinearLayout parentView = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // parentView and the root are passed separately though they are the same object. A root that
      // is not a LinearLayout would already have failed the earlier cast, before any lookup ran.
      return new MainFragmentGlobalSearchBinding((LinearLayout) rootView, parentView, rvSearch,
          vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
