/*
 * Wraps a mall section title row, a LinearLayout holding a title label and a separate "more"
 * label. inflate creates the row, optionally adds it to a parent, and hands it to bind. bind
 * resolves both labels by id before constructing the object, so an instance always has both
 * references set. Callers reach the labels through the public final fields and reach the row
 * through getRoot.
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

public final class MainItemNewMallTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTrafficMore;

  @NonNull
  public final TextView tvTrafficTitle;

  private MainItemNewMallTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTrafficMore, @NonNull TextView tvTrafficTitle) {
    this.rootView = rootView;
    this.tvTrafficMore = tvTrafficMore;
    this.tvTrafficTitle = tvTrafficTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemNewMallTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from its XML root until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNewMallTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_new_mall_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNewMallTitleBinding bind(@NonNull View rootView) {
    int id;
    // tv_traffic_more is checked first, so if both labels are absent the message names
    // tv_traffic_more. getResourceName turns the numeric id into its resource name for that
    // message.
    missingId: {
      id = R.id.tv_traffic_more;
      TextView tvTrafficMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficMore == null) {
        break missingId;
      }

      id = R.id.tv_traffic_title;
      TextView tvTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficTitle == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here.
      return new MainItemNewMallTitleBinding((LinearLayout) rootView, tvTrafficMore,
          tvTrafficTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
