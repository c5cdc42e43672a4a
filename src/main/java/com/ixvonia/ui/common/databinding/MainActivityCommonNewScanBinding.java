/*
 * Wraps the scan screen layout and exposes six children as typed fields on a RelativeLayout root:
 * a button, a tip container, a frame named rim, a MyScanView, an APTextureView and a tip text
 * view. Both inflate overloads pass the new root to bind, and bind can also wrap an existing root.
 * bind looks up the six children by id in a fixed order and throws at the first one it cannot
 * find. The binding holds the views only; it starts nothing itself.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;
import com.ixvonia.ui.main.common.widget.APTextureView;
import com.ixvonia.ui.main.common.widget.MyScanView;

public final class MainActivityCommonNewScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btBind;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final FrameLayout rim;

  @NonNull
  public final MyScanView scanView;

  @NonNull
  public final APTextureView surfaceView;

  @NonNull
  public final TextView tvTip;

  private MainActivityCommonNewScanBinding(@NonNull RelativeLayout rootView, @NonNull Button btBind,
      @NonNull LinearLayout llTip, @NonNull FrameLayout rim, @NonNull MyScanView scanView,
      @NonNull APTextureView surfaceView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btBind = btBind;
    this.llTip = llTip;
    this.rim = rim;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityCommonNewScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCommonNewScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so layout params match the parent;
    // attachToParent set to true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.main_activity_common_new_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityCommonNewScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order is bt_bind, ll_tip, rim, scan_view, surface_view, tv_tip. A layout missing scan_view
    // and tv_tip reports scan_view, since the search stops at the first gap.
    missingId: {
      id = R.id.bt_bind;
      Button btBind = ViewBindings.findChildViewById(rootView, id);
      if (btBind == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.rim;
      // Each view is fetched separately by id, so rim, llTip and tvTip only have to be descendants
      // of the root; nesting among them is not checked.
      FrameLayout rim = ViewBindings.findChildViewById(rootView, id);
      if (rim == null) {
        break missingId;
      }

      id = R.id.scan_view;
      // MyScanView and APTextureView must be the exact or subclass types the layout declares for
      // these ids, otherwise the generic lookup's cast throws ClassCastException.
      MyScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      APTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast after all six
      // lookups pass.
      return new MainActivityCommonNewScanBinding((RelativeLayout) rootView, btBind, llTip, rim,
          scanView, surfaceView, tvTip);
    }
    // id holds the id of the failed lookup, turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
