/*
 * Binds item_call_log_tab, whose whole layout is one TextView, so there is nothing to search for.
 * bind casts the root and exposes it both as the root and as tvTab. inflate creates the view
 * detached, optionally adds it to parent, then calls bind.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.ui_tracker.R;

public final class ItemCallLogTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTab;

  private ItemCallLogTabBinding(@NonNull TextView rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallLogTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_call_log_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogTabBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure path. A null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTab and rootView are the same object. A root that is not a TextView throws
    // ClassCastException here.
    TextView tvTab = (TextView) rootView;

    return new ItemCallLogTabBinding((TextView) rootView, tvTab);
  }
}
