/*
 * Binds the receive-notification settings layout: a scrolling root, a separator view and a nested
 * switch-row binding. Creation flows from either inflate overload into bind, which alone calls the
 * private constructor. bind checks line first, then receive_notify. It stops at the first absent
 * child and throws with that child's resource name, so a successful result has all references set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainSettingsReceiveNotifyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View line;

  @NonNull
  public final MainSettingsItemMessageSwitchBinding receiveNotify;

  private MainSettingsReceiveNotifyBinding(@NonNull ScrollView rootView, @NonNull View line,
      @NonNull MainSettingsItemMessageSwitchBinding receiveNotify) {
    this.rootView = rootView;
    this.line = line;
    this.receiveNotify = receiveNotify;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsReceiveNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsReceiveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; the explicit addView below does that
    // only when attachToParent is true, and the one-argument overload attaches nothing.
    View root = inflater.inflate(R.layout.main_settings_receive_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsReceiveNotifyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.receive_notify;
      View receiveNotify = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotify == null) {
        break missingId;
      }
      // The nested binding's bind resolves the switch row's inner views, so a problem inside that
      // row surfaces from that call rather than from the checks above.
      MainSettingsItemMessageSwitchBinding binding_receiveNotify = MainSettingsItemMessageSwitchBinding.bind(receiveNotify);

      // The cast requires the layout root to be a ScrollView; any other root class throws
      // ClassCastException before an instance exists.
      return new MainSettingsReceiveNotifyBinding((ScrollView) rootView, line,
          binding_receiveNotify);
    }
    // The report uses the id from the last assignment. With line present and receive_notify
    // absent, that is R.id.receive_notify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
