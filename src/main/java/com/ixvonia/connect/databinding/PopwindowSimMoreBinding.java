/*
 * Wraps the popwindow_sim_more layout, whose root is a CardView holding two TextViews and a View,
 * in one holder with a field per view. inflate creates the view tree and passes its root to bind.
 * bind fills every field or throws, naming the id it failed to find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class PopwindowSimMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSimConnect;

  @NonNull
  public final TextView tvUnbindSim;

  /**
   * vLine is typed as a plain View, so any kind of view carrying R.id.vLine satisfies bind.
   */
  @NonNull
  public final View vLine;

  private PopwindowSimMoreBinding(@NonNull CardView rootView, @NonNull TextView tvSimConnect,
      @NonNull TextView tvUnbindSim, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvSimConnect = tvSimConnect;
    this.tvUnbindSim = tvUnbindSim;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowSimMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached. When attachToParent is true, the root is added afterwards with
   * parent.addView, so parent must then be non-null. Passing parent also gives the root layout
   * params that match it.
   */
  @NonNull
  public static PopwindowSimMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_sim_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowSimMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run as tvSimConnect, tvUnbindSim, then vLine. If only vLine is absent, the first two
    // succeed, id ends as R.id.vLine, and the exception names it. Views after the first miss are
    // never looked up.
    missingId: {
      id = R.id.tvSimConnect;
      TextView tvSimConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvSimConnect == null) {
        break missingId;
      }

      id = R.id.tvUnbindSim;
      TextView tvUnbindSim = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindSim == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, after all three lookups
      // have passed.
      return new PopwindowSimMoreBinding((CardView) rootView, tvSimConnect, tvUnbindSim, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
