/*
 * Binds the 5G settings layout: a linear root holding a frame that wraps a switch, and a text
 * label. The inflate overloads inflate detached, attach on request, then call bind. bind resolves
 * fl_5g_switch, st_5g and tv_5g_network in that order and throws on the first one not found, so
 * returned instances have every field set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class PersonalAc5gBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl5gSwitch;

  @NonNull
  public final Switch st5g;

  @NonNull
  public final TextView tv5gNetwork;

  private PersonalAc5gBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl5gSwitch,
      @NonNull Switch st5g, @NonNull TextView tv5gNetwork) {
    this.rootView = rootView;
    this.fl5gSwitch = fl5gSwitch;
    this.st5g = st5g;
    this.tv5gNetwork = tv5gNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAc5gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAc5gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent takes effect only through the explicit
    // addView, which the one-argument overload never reaches.
    View root = inflater.inflate(R.layout.personal_ac_5g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAc5gBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.fl_5g_switch;
      // findChildViewById searches the whole subtree under rootView, not only direct children.
      // That is why st_5g can be found directly here even though fl_5g_switch is declared as a
      // FrameLayout around it.
      FrameLayout fl5gSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fl5gSwitch == null) {
        break missingId;
      }

      id = R.id.st_5g;
      // The st_5g child must be an android.widget.Switch; a view of another class fails with
      // ClassCastException at this assignment.
      Switch st5g = ViewBindings.findChildViewById(rootView, id);
      if (st5g == null) {
        break missingId;
      }

      id = R.id.tv_5g_network;
      TextView tv5gNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tv5gNetwork == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // children were found.
      return new PersonalAc5gBinding((LinearLayout) rootView, fl5gSwitch, st5g, tv5gNetwork);
    }
    // Worked case: if fl_5g_switch and st_5g exist but tv_5g_network does not, id was last set to
    // R.id.tv_5g_network, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
