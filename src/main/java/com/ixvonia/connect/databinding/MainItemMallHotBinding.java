/*
 * Binds the R.layout.main_item_mall_hot layout: a RelativeLayout root with the ImageView
 * ivLandmark and the TextView tvName. inflate builds the root without attaching it, adds it to the
 * parent only when attachToParent is true, and calls bind. bind returns the binding or throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemMallHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLandmark;

  @NonNull
  public final TextView tvName;

  private MainItemMallHotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLandmark,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLandmark = ivLandmark;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_item_mall_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallHotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_landmark;
      // Looked up before tv_name, so when both are absent the error names iv_landmark.
      ImageView ivLandmark = ViewBindings.findChildViewById(rootView, id);
      if (ivLandmark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException at this cast.
      return new MainItemMallHotBinding((RelativeLayout) rootView, ivLandmark, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
