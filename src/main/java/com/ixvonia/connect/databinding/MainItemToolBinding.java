/*
 * Wraps a tool item, a LinearLayout holding a single image. inflate creates it and delegates to
 * bind, which needs only item_tool_img to be present. The binding exposes that image and the root,
 * and holds nothing else.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemToolImg;

  private MainItemToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemToolImg) {
    this.rootView = rootView;
    this.itemToolImg = itemToolImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching happens below and requires a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.main_item_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemToolBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a failure can only report item_tool_img. A root that is not a
    // LinearLayout throws ClassCastException at construction.
    missingId: {
      id = R.id.item_tool_img;
      ImageView itemToolImg = ViewBindings.findChildViewById(rootView, id);
      if (itemToolImg == null) {
        break missingId;
      }

      return new MainItemToolBinding((LinearLayout) rootView, itemToolImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
