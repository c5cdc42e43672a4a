/*
 * Binds the ui_personal_item_earn_points layout, a LinearLayout root holding one ImageView and one
 * TextView. Either inflate overload builds the layout and forwards its root to bind, which looks
 * up both children by id. bind fails with a NullPointerException naming the first missing child,
 * so a returned binding always has both fields set.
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

public final class UiPersonalItemEarnPointsBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind casts its argument to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEarnPoints;

  @NonNull
  public final TextView tvEarnPointsName;

  private UiPersonalItemEarnPointsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEarnPoints, @NonNull TextView tvEarnPointsName) {
    this.rootView = rootView;
    this.ivEarnPoints = ivEarnPoints;
    this.tvEarnPointsName = tvEarnPointsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemEarnPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemEarnPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root itself; parent only supplies
    // layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_item_earn_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemEarnPointsBinding bind(@NonNull View rootView) {
    int id;
    // The ImageView is checked before the TextView. When both are absent, id holds
    // R.id.iv_earn_points at the break, and only that id is reported.
    missingId: {
      id = R.id.iv_earn_points;
      ImageView ivEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnPoints == null) {
        break missingId;
      }

      id = R.id.tv_earn_points_name;
      TextView tvEarnPointsName = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnPointsName == null) {
        break missingId;
      }

      // Throws ClassCastException when the passed root is not a LinearLayout.
      return new UiPersonalItemEarnPointsBinding((LinearLayout) rootView, ivEarnPoints,
          tvEarnPointsName);
    }
    // Only reached through a break; id is the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
