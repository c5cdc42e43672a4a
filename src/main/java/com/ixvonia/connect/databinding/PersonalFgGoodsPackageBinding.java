/*
 * Binds the personal_fg_goods_package layout, keeping its root LinearLayout and eight child views
 * as final fields. Each inflate overload produces the view tree and passes it to bind, which
 * resolves the children by id one after another and stops at the first absent one with a
 * NullPointerException. Unlike the cloud SIM package binding, it binds tv_name instead of
 * tv_goods_name and has no layout child.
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
 * View binding for personal_fg_goods_package. Every field is non-null once bind succeeds.
 */
public final class PersonalFgGoodsPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so the view with id ll_cut_in_seconds must be an ImageView or subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView llCutInSeconds;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRemainingTag;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View vSpace;

  /**
   * Only bind calls this, after checking each argument, so no field is ever null.
   */
  private PersonalFgGoodsPackageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView llCutInSeconds, @NonNull TextView tvDate, @NonNull TextView tvLimit,
      @NonNull TextView tvName, @NonNull TextView tvRemaining, @NonNull TextView tvRemainingTag,
      @NonNull TextView tvUnit, @NonNull View vSpace) {
    this.rootView = rootView;
    this.llCutInSeconds = llCutInSeconds;
    this.tvDate = tvDate;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvRemaining = tvRemaining;
    this.tvRemainingTag = tvRemainingTag;
    this.tvUnit = tvUnit;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bound in bind, the same view the inflate overloads created.
    return rootView;
  }

  @NonNull
  public static PersonalFgGoodsPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFgGoodsPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's own root, which is what the cast in bind
    // expects.
    View root = inflater.inflate(R.layout.personal_fg_goods_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFgGoodsPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets any failed lookup jump past the return to the error path while id still names
    // the failing view; with only tv_unit and v_space absent, the break happens at tv_unit.
    missingId: {
      id = R.id.ll_cut_in_seconds;
      ImageView llCutInSeconds = ViewBindings.findChildViewById(rootView, id);
      if (llCutInSeconds == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_remaining_tag;
      TextView tvRemainingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTag == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; swapping two TextViews here would still compile
      // but bind the wrong views to the fields.
      return new PersonalFgGoodsPackageBinding((LinearLayout) rootView, llCutInSeconds, tvDate,
          tvLimit, tvName, tvRemaining, tvRemainingTag, tvUnit, vSpace);
    }
    // Turns the stored numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
