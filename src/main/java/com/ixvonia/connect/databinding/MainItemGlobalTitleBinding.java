/*
 * Binds the main_item_global_title layout, a LinearLayout root holding one TextView for the title.
 * inflate builds the tree and hands it to bind, which finds that child by id and returns the
 * binding, or throws naming the id when it is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemGlobalTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private MainItemGlobalTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemGlobalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGlobalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is attached once at most, by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_global_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGlobalTitleBinding bind(@NonNull View rootView) {
    // A missing required child view ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.tv_title;
      // A null result means the layout has no tv_title under rootView; the break skips
      // construction and goes to the error path.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout; another root type throws
      // ClassCastException.
      return new MainItemGlobalTitleBinding((LinearLayout) rootView, tvTitle);
    }
    // Only reached by the break, with id still set to the failed lookup's value, resolved here
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
