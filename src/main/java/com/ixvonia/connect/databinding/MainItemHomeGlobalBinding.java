/*
 * Binds the main_item_home_global layout, a LinearLayout root holding the RecyclerView rvGlobal.
 * inflate creates the view and sends it to bind. bind finds rv_global by id and returns a binding
 * only when it exists, so rvGlobal is never null on a built instance.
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

public final class MainItemHomeGlobalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGlobal;

  private MainItemHomeGlobalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGlobal) {
    this.rootView = rootView;
    this.rvGlobal = rvGlobal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout params; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.main_item_home_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeGlobalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing rv_global breaks to the throw below. A root that is not a LinearLayout passes this
    // lookup and fails at the cast instead.
    missingId: {
      id = R.id.rv_global;
      RecyclerView rvGlobal = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobal == null) {
        break missingId;
      }

      return new MainItemHomeGlobalBinding((LinearLayout) rootView, rvGlobal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
