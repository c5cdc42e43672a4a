/*
 * Binds the receive-email settings layout, holding a scrolling root, a separator view and a nested
 * binding for a switch row. The inflate overloads inflate the layout without attaching, optionally
 * add it to the parent, then call bind. bind resolves line and receive_email in that order and
 * throws, naming the first one missing. Every constructed instance therefore carries non-null
 * fields.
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

public final class MainSettingsReceiveEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View line;

  @NonNull
  public final MainSettingsItemMessageSwitchBinding receiveEmail;

  private MainSettingsReceiveEmailBinding(@NonNull ScrollView rootView, @NonNull View line,
      @NonNull MainSettingsItemMessageSwitchBinding receiveEmail) {
    this.rootView = rootView;
    this.line = line;
    this.receiveEmail = receiveEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsReceiveEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsReceiveEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets a non-null parent provide layout
    // parameters even when attachToParent is false.
    View root = inflater.inflate(R.layout.main_settings_receive_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsReceiveEmailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.receive_email;
      View receiveEmail = ViewBindings.findChildViewById(rootView, id);
      if (receiveEmail == null) {
        break missingId;
      }
      // Children inside the receive_email row are looked up by the nested binding's bind; this
      // class only confirms the row itself is present.
      MainSettingsItemMessageSwitchBinding binding_receiveEmail = MainSettingsItemMessageSwitchBinding.bind(receiveEmail);

      // rootView is cast to ScrollView, so binding a tree whose root is another view type throws
      // ClassCastException here.
      return new MainSettingsReceiveEmailBinding((ScrollView) rootView, line, binding_receiveEmail);
    }
    // If line is missing, the block exits before id is reassigned, so the message names R.id.line
    // even though receive_email was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
