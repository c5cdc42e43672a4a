/*
 * Binds the traffic-account settings layout, holding a scrolling root, a separator view and a
 * nested binding for a switch row with a hint. Either inflate overload inflates detached, attaches
 * on request, and then calls bind. bind checks line, then traffic_account, and throws naming the
 * first absent child. The private constructor is reached only after both checks pass, so fields
 * are never null.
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

public final class MainSettingsTrafficAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View line;

  @NonNull
  public final MainSettingsItemMessageSwitchHintBinding trafficAccount;

  private MainSettingsTrafficAccountBinding(@NonNull ScrollView rootView, @NonNull View line,
      @NonNull MainSettingsItemMessageSwitchHintBinding trafficAccount) {
    this.rootView = rootView;
    this.line = line;
    this.trafficAccount = trafficAccount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsTrafficAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsTrafficAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater. A
    // parent given with false still shapes layout parameters without adding the view.
    View root = inflater.inflate(R.layout.main_settings_traffic_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsTrafficAccountBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.traffic_account;
      View trafficAccount = ViewBindings.findChildViewById(rootView, id);
      if (trafficAccount == null) {
        break missingId;
      }
      // The traffic_account row is wrapped by the nested hint-switch binding, whose bind resolves
      // the row's inner views; only the row container is checked here.
      MainSettingsItemMessageSwitchHintBinding binding_trafficAccount = MainSettingsItemMessageSwitchHintBinding.bind(trafficAccount);

      // Binding a tree whose root is not a ScrollView throws ClassCastException at this cast.
      return new MainSettingsTrafficAccountBinding((ScrollView) rootView, line,
          binding_trafficAccount);
    }
    // The exception reports whichever id was assigned last before the break. With line present and
    // traffic_account missing, the message carries R.id.traffic_account's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
