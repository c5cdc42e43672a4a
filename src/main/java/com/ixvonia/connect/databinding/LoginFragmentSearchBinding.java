/*
 * Keeps typed references to the views of the login_fragment_search layout, whose LinearLayout root
 * holds rv_search and v_space. inflate builds the tree and hands its root to bind, which looks up
 * each required child by id and throws with the missing id's name if one is absent.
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

public final class LoginFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final View vSpace;

  private LoginFragmentSearchBinding(@NonNull LinearLayout rootView,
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
  public static LoginFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the addView call below controls attachment; when
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.login_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // parentView is the root itself, so no lookup is needed, but this cast throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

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

      return new LoginFragmentSearchBinding((LinearLayout) rootView, parentView, rvSearch, vSpace);
    }
    // Reached only through a break, with id holding the lookup that failed; for example, if
    // rv_search is absent, the message names rv_search and v_space is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
