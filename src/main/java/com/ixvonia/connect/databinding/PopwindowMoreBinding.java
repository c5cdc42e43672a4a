/*
 * Holds typed references to the views of the popwindow_more layout: a LinearLayout root and two
 * TextViews. Both inflate overloads end in bind, which looks each child up by id and either builds
 * the holder or throws, naming the first id it could not find.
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

public final class PopwindowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceManual;

  @NonNull
  public final TextView tvUnbindDevice;

  private PopwindowMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceManual,
      @NonNull TextView tvUnbindDevice) {
    this.rootView = rootView;
    this.tvDeviceManual = tvDeviceManual;
    this.tvUnbindDevice = tvUnbindDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root, so whatever container
   * later adds getRoot() supplies them.
   */
  @NonNull
  public static PopwindowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, and parent is passed only so the root gets layout
   * params suited to it. attachToParent true needs a non-null parent, since the root is then
   * handed to parent.addView.
   */
  @NonNull
  public static PopwindowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. With tvDeviceManual present but
    // tvUnbindDevice absent, id is left at R.id.tvUnbindDevice, and the message ends in that
    // resource name.
    missingId: {
      id = R.id.tvDeviceManual;
      TextView tvDeviceManual = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManual == null) {
        break missingId;
      }

      id = R.id.tvUnbindDevice;
      TextView tvUnbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PopwindowMoreBinding((LinearLayout) rootView, tvDeviceManual, tvUnbindDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
