/*
 * Binds the main_item_home_tool layout, a LinearLayout root with one RecyclerView, to a typed
 * field. inflate builds the tree unattached and passes it to bind. bind either finds
 * rv_banner_tool and returns the binding or throws, naming that id.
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

public final class MainItemHomeToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBannerTool;

  private MainItemHomeToolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBannerTool) {
    this.rootView = rootView;
    this.rvBannerTool = rvBannerTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned root is the layout's own root. The parent, if
    // given, only lends layout params.
    View root = inflater.inflate(R.layout.main_item_home_tool, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_banner_tool;
      RecyclerView rvBannerTool = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerTool == null) {
        break missingId;
      }

      // Reached only when rv_banner_tool was found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new MainItemHomeToolBinding((LinearLayout) rootView, rvBannerTool);
    }
    // With a single lookup, a break here always means rv_banner_tool was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
