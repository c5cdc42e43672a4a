/*
 * Binds personal_fg_goods_sim, giving its root LinearLayout and two TextViews, tv_data and
 * tv_unit. Inflating creates the tree and bind resolves both children in that order, building the
 * binding only if neither is missing and otherwise throwing with the missing view's name.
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

/**
 * View binding for personal_fg_goods_sim. Every field is non-null once bind succeeds.
 */
public final class PersonalFgGoodsSimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvUnit;

  private PersonalFgGoodsSimBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFgGoodsSimBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFgGoodsSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_fg_goods_sim, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the view is added only after inflation so bind still
      // receives the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFgGoodsSimBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If tv_data exists but tv_unit does not, id is R.id.tv_unit when the block is left, so the
    // exception names tv_unit.
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a LinearLayout.
      return new PersonalFgGoodsSimBinding((LinearLayout) rootView, tvData, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
