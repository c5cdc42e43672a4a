/*
 * Wraps the universal scan layout on a ConstraintLayout root, exposing a button, a back image
 * button, a scan images view, a frame named rim, a MyScanView and an APTextureView as typed
 * fields. Inflation in this class and binding an existing root both end in bind. bind finds all
 * six children by id in order and throws at the first one that is absent. It shares several ids
 * with the new scan layout binding, but it adds the two image views and has no tip views.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;
import com.ixvonia.ui.main.common.widget.APTextureView;
import com.ixvonia.ui.main.common.widget.MyScanView;

public final class MainActivityUniversalScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btBind;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivScanImages;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final MyScanView scanView;

  @NonNull
  public final APTextureView surfaceView;

  private MainActivityUniversalScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBind, @NonNull ImageButton ivBack, @NonNull ImageView ivScanImages,
      @NonNull FrameLayout rim, @NonNull MyScanView scanView,
      @NonNull APTextureView surfaceView) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.ivBack = ivBack;
    this.ivScanImages = ivScanImages;
    this.rim = rim;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityUniversalScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityUniversalScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps layout params right for that parent.
    // Attaching happens only in the next step and only with a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_universal_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityUniversalScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order is bt_bind, iv_back, iv_scan_images, rim, scan_view, surface_view. If iv_back and rim
    // are both missing, the error names iv_back.
    missingId: {
      id = R.id.bt_bind;
      Button btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // ivBack must be an ImageButton in the layout; a plain ImageView with this id throws
      // ClassCastException at this assignment instead of being reported missing.
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan_images;
      ImageView ivScanImages = ViewBindings.findChildViewById(rootView, id);
      if (ivScanImages == null) {
        break missingId;
      }

      // Resource ids are keyed by name, not by layout, so this is the same constant the new scan
      // binding uses. Each layout just needs its own view with that name.
      id = R.id.rim;
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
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

      // The root cast requires a ConstraintLayout; any other root throws ClassCastException here,
      // after every child was found.
      return new MainActivityUniversalScanBinding((ConstraintLayout) rootView, btBind, ivBack,
          ivScanImages, rim, scanView, surfaceView);
    }
    // getResourceName resolves the failed id to its full package:id/name string so the exception
    // identifies which of the six views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
