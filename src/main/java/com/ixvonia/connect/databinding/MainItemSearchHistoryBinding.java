/*
 * Wraps the search-history block, a LinearLayout root holding a FrameLayout, a clear label and a
 * history list. inflate creates the block and passes it to bind. bind looks up three children by
 * id, but it takes llHistory from the root itself. A returned binding holds either all of these
 * views or none, since any missing id ends in an exception.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHistory;

  /**
   * 清空按钮
   */
  @NonNull
  public final TextView ivClear;

  /**
   * This is the same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView rvHistory;

  private MainItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHistory, @NonNull TextView ivClear, @NonNull LinearLayout llHistory,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.flHistory = flHistory;
    this.ivClear = ivClear;
    this.llHistory = llHistory;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the lookup in progress, so a break reports the first absent view among
      // fl_history, iv_clear and rv_history.
      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      TextView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // This step has no id check and cannot break. A root of another class throws
      // ClassCastException here instead.
      LinearLayout llHistory = (LinearLayout) rootView;

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llHistory, after the same cast
      // above.
      return new MainItemSearchHistoryBinding((LinearLayout) rootView, flHistory, ivClear,
          llHistory, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
