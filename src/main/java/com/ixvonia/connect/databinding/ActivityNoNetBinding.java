/*
 * Turns the activity_no_net layout into typed view references. Either inflate method builds the
 * view tree and hands its root to bind. bind looks up three buttons and a guideline by id, casts
 * the root to ConstraintLayout and passes everything to the private constructor. All fields are
 * final and set once, so a binding keeps references to the views found at bind time.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class ActivityNoNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectSimNet;

  @NonNull
  public final Button btnConnectUcloud;

  @NonNull
  public final Button btnConnectWifi;

  @NonNull
  public final Guideline guideLineOne;

  private ActivityNoNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnectSimNet, @NonNull Button btnConnectUcloud,
      @NonNull Button btnConnectWifi, @NonNull Guideline guideLineOne) {
    this.rootView = rootView;
    this.btnConnectSimNet = btnConnectSimNet;
    this.btnConnectUcloud = btnConnectUcloud;
    this.btnConnectWifi = btnConnectWifi;
    this.guideLineOne = guideLineOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached, so the caller
    // must place getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens in the addView below, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoNetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below with its id.
    int id;
    // Lookups run in field order and stop at the first null. If both btnConnectSimNet and
    // guideLineOne are missing, the message names only btnConnectSimNet.
    missingId: {
      id = R.id.btnConnectSimNet;
      Button btnConnectSimNet = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSimNet == null) {
        break missingId;
      }

      id = R.id.btnConnectUcloud;
      Button btnConnectUcloud = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectUcloud == null) {
        break missingId;
      }

      id = R.id.btnConnectWifi;
      Button btnConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectWifi == null) {
        break missingId;
      }

      id = R.id.guideLineOne;
      Guideline guideLineOne = ViewBindings.findChildViewById(rootView, id);
      if (guideLineOne == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // only after all four lookups succeed.
      return new ActivityNoNetBinding((ConstraintLayout) rootView, btnConnectSimNet,
          btnConnectUcloud, btnConnectWifi, guideLineOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
