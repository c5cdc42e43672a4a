/*
 * Wraps the item_tracker_device_function_banner layout, a ConstraintLayout root with one required
 * ImageView. Both inflate overloads end in bind, which finds that ImageView by id and throws
 * NullPointerException with its resource name if the lookup returns null.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ItemTrackerDeviceFunctionBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceFunctionBanner;

  private ItemTrackerDeviceFunctionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceFunctionBanner) {
    this.rootView = rootView;
    this.ivDeviceFunctionBanner = ivDeviceFunctionBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerDeviceFunctionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerDeviceFunctionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; the root is attached by hand below, and
    // with attachToParent true a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_tracker_device_function_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerDeviceFunctionBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is set before the search, so a null result breaks out with id already naming
    // iv_device_function_banner for the error message.
    missingId: {
      id = R.id.iv_device_function_banner;
      ImageView ivDeviceFunctionBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceFunctionBanner == null) {
        break missingId;
      }

      // Reached only when the ImageView was found; a root that is not a ConstraintLayout throws
      // ClassCastException in the cast.
      return new ItemTrackerDeviceFunctionBannerBinding((ConstraintLayout) rootView,
          ivDeviceFunctionBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
