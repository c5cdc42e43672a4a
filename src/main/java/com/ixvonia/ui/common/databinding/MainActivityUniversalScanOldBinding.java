/*
 * Gives typed access to the four required views of the main_activity_universal_scan_old layout,
 * whose root is a ConstraintLayout. Both inflate overloads build the view tree and hand it to
 * bind. bind finds each view by id and either returns a holder with every field set or throws, so
 * callers never see a partly filled binding.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;
import com.ixvonia.ui.main.common.widget.APTextureView;
import com.ixvonia.ui.main.common.widget.MyScanView;

public final class MainActivityUniversalScanOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btBind;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final MyScanView scanView;

  @NonNull
  public final APTextureView surfaceView;

  private MainActivityUniversalScanOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBind, @NonNull ImageButton ivBack, @NonNull MyScanView scanView,
      @NonNull APTextureView surfaceView) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.ivBack = ivBack;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityUniversalScanOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root comes back detached for the caller to
    // place, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityUniversalScanOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params here, and when
    // attachToParent is true the root is added by hand just after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_universal_scan_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityUniversalScanOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run in a fixed order, so the first missing view is the one reported: with bt_bind
    // present but iv_back absent, the message names iv_back.
    missingId: {
      id = R.id.bt_bind;
      Button btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scan_view;
      MyScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      APTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other view type fails
      // here.
      return new MainActivityUniversalScanOldBinding((ConstraintLayout) rootView, btBind, ivBack,
          scanView, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
