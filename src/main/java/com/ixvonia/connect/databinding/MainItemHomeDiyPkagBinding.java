/*
 * Binds the main_item_home_diy_pkag layout, a RelativeLayout root with an ImageView and a TextView
 * found by id. Its layoutDiyPackage field is not looked up: it is the root view itself, cast to
 * RelativeLayout. inflate produces the view and hands it to bind. bind checks img_diy_pkg and then
 * tv_diy_tips, and throws naming whichever is missing first.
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

public final class MainItemHomeDiyPkagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDiyPkg;

  @NonNull
  public final RelativeLayout layoutDiyPackage;

  @NonNull
  public final TextView tvDiyTips;

  private MainItemHomeDiyPkagBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDiyPkg, @NonNull RelativeLayout layoutDiyPackage,
      @NonNull TextView tvDiyTips) {
    this.rootView = rootView;
    this.imgDiyPkg = imgDiyPkg;
    // layoutDiyPackage and rootView hold the same object, so a change made through either one
    // affects the same view.
    this.layoutDiyPackage = layoutDiyPackage;
    this.tvDiyTips = tvDiyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeDiyPkagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeDiyPkagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; with attachToParent true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.main_item_home_diy_pkag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeDiyPkagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_diy_pkg;
      ImageView imgDiyPkg = ViewBindings.findChildViewById(rootView, id);
      if (imgDiyPkg == null) {
        break missingId;
      }

      // The root doubles as layoutDiyPackage, so no id search happens here. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before tv_diy_tips is checked.
      RelativeLayout layoutDiyPackage = (RelativeLayout) rootView;

      id = R.id.tv_diy_tips;
      TextView tvDiyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyTips == null) {
        break missingId;
      }

      return new MainItemHomeDiyPkagBinding((RelativeLayout) rootView, imgDiyPkg,
          layoutDiyPackage, tvDiyTips);
    }
    // id here is img_diy_pkg or tv_diy_tips, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
