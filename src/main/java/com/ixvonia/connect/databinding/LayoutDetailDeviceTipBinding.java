/*
 * Binds the layout_detail_device_tip layout, a LinearLayout root that contains an ImageButton.
 * inflate creates the tree and calls bind, which finds the button by id and otherwise throws. The
 * root is exposed both by getRoot and as layoutDeviceManageTips.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutDetailDeviceTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgCloseTips;

  /**
   * The root view itself rather than a child, so hiding it hides the whole tip.
   */
  @NonNull
  public final LinearLayout layoutDeviceManageTips;

  private LayoutDetailDeviceTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgCloseTips, @NonNull LinearLayout layoutDeviceManageTips) {
    this.rootView = rootView;
    this.imgCloseTips = imgCloseTips;
    this.layoutDeviceManageTips = layoutDeviceManageTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailDeviceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailDeviceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching happens below, so a null parent is only
    // valid when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_detail_device_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailDeviceTipBinding bind(@NonNull View rootView) {
    // The close button is required; a missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.img_close_tips;
      ImageButton imgCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTips == null) {
        break missingId;
      }

      // Reached only after img_close_tips was found; the root is cast unchecked, so a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout layoutDeviceManageTips = (LinearLayout) rootView;

      return new LayoutDetailDeviceTipBinding((LinearLayout) rootView, imgCloseTips,
          layoutDeviceManageTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
