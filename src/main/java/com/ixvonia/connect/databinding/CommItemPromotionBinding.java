/*
 * Wraps the comm_item_promotion layout, an item whose LinearLayout root holds an ImageView and a
 * TextView. inflate creates the tree and defers to bind, which resolves img_act_type and then
 * tv_act_name. A binding exists only once both views are found, and its final fields point at the
 * same views for the binding's whole lifetime.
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

/**
 * View binding for comm_item_promotion. Every field is non-null once bind succeeds.
 */
public final class CommItemPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActType;

  @NonNull
  public final TextView tvActName;

  private CommItemPromotionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgActType,
      @NonNull TextView tvActName) {
    this.rootView = rootView;
    this.imgActType = imgActType;
    this.tvActName = tvActName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching, so the root
    // is built without a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_act_type;
      ImageView imgActType = ViewBindings.findChildViewById(rootView, id);
      if (imgActType == null) {
        break missingId;
      }

      id = R.id.tv_act_name;
      TextView tvActName = ViewBindings.findChildViewById(rootView, id);
      if (tvActName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout,
      // even when both children are present.
      return new CommItemPromotionBinding((LinearLayout) rootView, imgActType, tvActName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
