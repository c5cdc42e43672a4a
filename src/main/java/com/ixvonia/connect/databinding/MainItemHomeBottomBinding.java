/*
 * Wraps the main_item_home_bottom layout, a FrameLayout root with a single ImageView,
 * imgHomeBottom. inflate builds the view and forwards it to bind. bind looks up img_home_bottom
 * and returns a binding only when it is found; otherwise it throws with that id's name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemHomeBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHomeBottom;

  private MainItemHomeBottomBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgHomeBottom) {
    this.rootView = rootView;
    this.imgHomeBottom = imgHomeBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; the optional addView below does, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_home_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one id is checked, so any failure names img_home_bottom. A root that is not a
    // FrameLayout passes this lookup and then fails at the cast with ClassCastException.
    missingId: {
      id = R.id.img_home_bottom;
      ImageView imgHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeBottom == null) {
        break missingId;
      }

      return new MainItemHomeBottomBinding((FrameLayout) rootView, imgHomeBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
