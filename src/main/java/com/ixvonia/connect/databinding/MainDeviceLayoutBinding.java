/*
 * Wraps main_device_layout: a ConstraintLayout root with a title TextView, a DeviceCardViewPager
 * and an included network-error layout that gets its own nested binding. bind resolves the three
 * ids in order. For the included layout it first finds the container view and then hands it to
 * MainItemNetworkErrorBinding.bind, storing that binding and not the raw view. A missing id at
 * this level throws with that id's name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.device_card.DeviceCardViewPager;

public final class MainDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDeviceTitle;

  /**
   * Holds a binding object for the included layout, not a View; its views are reached through that
   * binding's own fields and getRoot.
   */
  @NonNull
  public final MainItemNetworkErrorBinding viewNetworkError;

  @NonNull
  public final DeviceCardViewPager vpDevice;

  private MainDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDeviceTitle, @NonNull MainItemNetworkErrorBinding viewNetworkError,
      @NonNull DeviceCardViewPager vpDevice) {
    this.rootView = rootView;
    this.tvDeviceTitle = tvDeviceTitle;
    this.viewNetworkError = viewNetworkError;
    this.vpDevice = vpDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; addView does any attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDeviceLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.view_network_error;
      // Typed as a plain View because only its presence is checked here before it is passed to the
      // nested bind.
      View viewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }
      // Runs before vp_device is looked up. Any exception from the nested bind is not caught here,
      // so it leaves this method directly and does not go through the missing-id message below.
      MainItemNetworkErrorBinding binding_viewNetworkError = MainItemNetworkErrorBinding.bind(viewNetworkError);

      id = R.id.vp_device;
      DeviceCardViewPager vpDevice = ViewBindings.findChildViewById(rootView, id);
      if (vpDevice == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new MainDeviceLayoutBinding((ConstraintLayout) rootView, tvDeviceTitle,
          binding_viewNetworkError, vpDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
