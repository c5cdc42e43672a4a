/*
 * Wraps a LinearLayout row that contains a RecyclerView. The RecyclerView is exposed as rvHistory,
 * and its adapter and layout manager are left to the caller. inflate creates the row, optionally
 * adds it to a parent, and calls bind. bind finds the list by id or throws with the id's resource
 * name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemProCountryAcrossBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  private MainItemProCountryAcrossBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemProCountryAcrossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemProCountryAcrossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Attachment, if requested, is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_pro_country_across, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemProCountryAcrossBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single required child. Without rv_history, the id stays set and the
      // NullPointerException names it.
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new MainItemProCountryAcrossBinding((LinearLayout) rootView, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
