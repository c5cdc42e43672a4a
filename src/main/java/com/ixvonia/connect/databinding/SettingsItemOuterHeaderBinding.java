/*
 * Gives typed access to the settings_item_outer_header layout: a LinearLayout root with a
 * RecyclerView rcv_child and a TextView tv_title. inflate inflates the layout and calls bind. bind
 * looks up both children by id and returns the holder, or throws naming the first missing one. The
 * RecyclerView is only exposed here and is not configured.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class SettingsItemOuterHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvChild;

  @NonNull
  public final TextView tvTitle;

  private SettingsItemOuterHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvChild, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rcvChild = rcvChild;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root without generated layout params until a container adds it.
   */
  @NonNull
  public static SettingsItemOuterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is detached. If attachToParent is true, the root is added with parent.addView, so
   * parent must not be null in that case.
   */
  @NonNull
  public static SettingsItemOuterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item_outer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemOuterHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing rcv_child ends the search at once, so tv_title is not checked and the message
    // names rcv_child. Only with rcv_child found can tv_title be the reported id.
    missingId: {
      id = R.id.rcv_child;
      RecyclerView rcvChild = ViewBindings.findChildViewById(rootView, id);
      if (rcvChild == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SettingsItemOuterHeaderBinding((LinearLayout) rootView, rcvChild, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
