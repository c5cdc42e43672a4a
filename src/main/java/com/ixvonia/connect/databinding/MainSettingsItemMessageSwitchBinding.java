/*
 * Holds the Switch and message TextView of the main_settings_item_message_switch layout under its
 * LinearLayout root. inflate builds the view tree from that layout and passes the root to bind,
 * and bind can also be called directly on a view inflated elsewhere. Lookups run in a fixed order,
 * button_switch then message, and the first one that returns null stops the search.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for main_settings_item_message_switch. Every field is non-null once bind succeeds.
 */
public final class MainSettingsItemMessageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch buttonSwitch;

  @NonNull
  public final TextView message;

  private MainSettingsItemMessageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull Switch buttonSwitch, @NonNull TextView message) {
    this.rootView = rootView;
    this.buttonSwitch = buttonSwitch;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsItemMessageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsItemMessageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_settings_item_message_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsItemMessageSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button_switch;
      // The lookup's type comes from the variable, so a view with this id that is not a Switch
      // fails here with ClassCastException rather than returning null.
      Switch buttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitch == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout. Any other root type throws
      // ClassCastException even when both children were found.
      return new MainSettingsItemMessageSwitchBinding((LinearLayout) rootView, buttonSwitch,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
