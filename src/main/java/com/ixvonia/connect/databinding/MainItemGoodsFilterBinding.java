/*
 * Binds the main_item_goods_filter layout, whose root view is itself the RecyclerView exposed as
 * rvFilter. Instances come from inflate, which inflates the layout and then calls bind, or from
 * calling bind on an existing view; no child lookup by id is done.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

public final class MainItemGoodsFilterBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvFilter;

  /**
   * rootView and rvFilter are the same object, so getRoot and rvFilter return one view.
   */
  private MainItemGoodsFilterBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemGoodsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGoodsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.main_item_goods_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGoodsFilterBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a non-null view that is not a RecyclerView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvFilter = (RecyclerView) rootView;

    return new MainItemGoodsFilterBinding((RecyclerView) rootView, rvFilter);
  }
}
