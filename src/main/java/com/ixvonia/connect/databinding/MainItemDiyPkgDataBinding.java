/*
 * Binds the main_item_diy_pkg_data layout, a RelativeLayout root with one TextView for the goods
 * name. inflate creates the tree and hands it to bind; bind resolves the child by id and returns
 * the binding, or throws an exception naming the id if the child cannot be found.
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

public final class MainItemDiyPkgDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGoodsName;

  private MainItemDiyPkgDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGoodsName) {
    this.rootView = rootView;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemDiyPkgDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDiyPkgDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; addView below does the
    // attaching, so a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.main_item_diy_pkg_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDiyPkgDataBinding bind(@NonNull View rootView) {
    // A missing required child view ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.tv_goods_name;
      // A null result means the layout has no tv_goods_name under rootView; the break skips the
      // constructor and goes to the error path.
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // Only a RelativeLayout root passes this cast; another top-level type throws
      // ClassCastException.
      return new MainItemDiyPkgDataBinding((RelativeLayout) rootView, tvGoodsName);
    }
    // id still holds the value whose lookup failed, resolved here to its resource name so the
    // exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
