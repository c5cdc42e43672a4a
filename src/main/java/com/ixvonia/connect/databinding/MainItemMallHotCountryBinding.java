/*
 * Wraps the main_item_mall_hot_country layout. inflate builds the view tree and passes it to bind,
 * which finds the landmark image and the name text and returns a binding with typed references to
 * them. The root LinearLayout is stored twice, as rootView and as rlHotArea, so getRoot and
 * rlHotArea give the same object. If a child is absent, bind throws a NullPointerException that
 * names the missing resource.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemMallHotCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLandmark;

  @NonNull
  public final LinearLayout rlHotArea;

  @NonNull
  public final TextView tvName;

  private MainItemMallHotCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLandmark, @NonNull LinearLayout rlHotArea, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLandmark = ivLandmark;
    this.rlHotArea = rlHotArea;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallHotCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallHotCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout parameters. Adding the view to the
    // parent happens on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_mall_hot_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallHotCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id looked up last, so a break leaves it naming the failed view. For
    // example, if iv_landmark is found and tv_name is not, the message names tv_name.
    missingId: {
      id = R.id.iv_landmark;
      ImageView ivLandmark = ViewBindings.findChildViewById(rootView, id);
      if (ivLandmark == null) {
        break missingId;
      }

      // No lookup is done here because the root itself fills this field, so it cannot be missing.
      LinearLayout rlHotArea = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MainItemMallHotCountryBinding((LinearLayout) rootView, ivLandmark, rlHotArea,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
