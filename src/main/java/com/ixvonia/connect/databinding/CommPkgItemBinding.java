/*
 * Binds the comm_pkg_item layout, whose RelativeLayout root holds four text views and two plain
 * views. Unlike a plain root field, the root is also published as the public itemPkg field, so
 * itemPkg and getRoot return the same object. Both inflate overloads finish in bind, which checks
 * the six children by id and throws if any is missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class CommPkgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout itemPkg;

  @NonNull
  public final TextView tvPkgInUse;

  @NonNull
  public final TextView tvPkgLeftData;

  @NonNull
  public final TextView tvPkgLeftTime;

  @NonNull
  public final TextView tvPkgName;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSpace;

  private CommPkgItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemPkg,
      @NonNull TextView tvPkgInUse, @NonNull TextView tvPkgLeftData,
      @NonNull TextView tvPkgLeftTime, @NonNull TextView tvPkgName, @NonNull View vLine,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.itemPkg = itemPkg;
    this.tvPkgInUse = tvPkgInUse;
    this.tvPkgLeftData = tvPkgLeftData;
    this.tvPkgLeftTime = tvPkgLeftTime;
    this.tvPkgName = tvPkgName;
    this.vLine = vLine;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPkgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPkgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens solely through addView below.
    View root = inflater.inflate(R.layout.comm_pkg_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPkgItemBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    RelativeLayout itemPkg = (RelativeLayout) rootView;
    // The root cast above happens before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when every child is present.
    int id;
    // The root itself is not searched for; only the six children are. If tv_pkg_left_time is
    // missing, the in-use and left-data views are found first, then the break leaves id at
    // R.id.tv_pkg_left_time.
    missingId: {
      id = R.id.tv_pkg_in_use;
      TextView tvPkgInUse = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgInUse == null) {
        break missingId;
      }

      id = R.id.tv_pkg_left_data;
      TextView tvPkgLeftData = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgLeftData == null) {
        break missingId;
      }

      id = R.id.tv_pkg_left_time;
      TextView tvPkgLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_pkg_name;
      TextView tvPkgName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root is cast again for rootView, while the earlier itemPkg reference fills the itemPkg
      // field; both refer to one view.
      return new CommPkgItemBinding((RelativeLayout) rootView, itemPkg, tvPkgInUse, tvPkgLeftData,
          tvPkgLeftTime, tvPkgName, vLine, vSpace);
    }
    // Gets the resource name of the first missing child so the exception identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
