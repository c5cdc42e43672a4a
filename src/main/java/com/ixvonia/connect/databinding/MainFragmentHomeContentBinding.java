/*
 * Gives typed access to the main_fragment_home_content layout, whose LinearLayout root must
 * contain a FrameLayout with ID fl_home_content. The inflate overloads inflate the layout detached
 * and hand the root to bind. bind looks up that single child and builds the binding, or throws an
 * exception naming the ID if the child is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentHomeContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHomeContent;

  private MainFragmentHomeContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHomeContent) {
    this.rootView = rootView;
    this.flHomeContent = flHomeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the LinearLayout itself, which bind
    // later casts. Passing true for attachToParent therefore requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.main_fragment_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_home_content;
      FrameLayout flHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (flHomeContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The root is reachable only through
      // getRoot, not through a public field.
      return new MainFragmentHomeContentBinding((LinearLayout) rootView, flHomeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
