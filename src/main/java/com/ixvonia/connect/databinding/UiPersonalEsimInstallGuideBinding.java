/*
 * Binds the views of the ui_personal_esim_install_guide layout, a ConstraintLayout root with two
 * ImageViews and a TextView, to final typed fields. Callers either call an inflate overload, which
 * builds the view tree and ends in bind, or pass an already inflated view straight to bind. bind
 * looks up each child by id in order and stops at the first one missing, throwing with its name.
 * Only when all three are found does it build the binding, whose fields then keep those view
 * references.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalEsimInstallGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEsimInstallGuide;

  @NonNull
  public final ImageView ivEsimInstallGuideArrow;

  @NonNull
  public final TextView tvEsimInstallGuide;

  private UiPersonalEsimInstallGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEsimInstallGuide, @NonNull ImageView ivEsimInstallGuideArrow,
      @NonNull TextView tvEsimInstallGuide) {
    this.rootView = rootView;
    this.ivEsimInstallGuide = ivEsimInstallGuide;
    this.ivEsimInstallGuideArrow = ivEsimInstallGuideArrow;
    this.tvEsimInstallGuide = tvEsimInstallGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalEsimInstallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalEsimInstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout params for the root. Attaching
    // is left false so the returned view is the layout root, and the root is added by hand below,
    // so attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_esim_install_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalEsimInstallGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was absent; if only
    // the arrow image is missing, the message reports the iv_esim_install_guide_arrow resource
    // name.
    missingId: {
      id = R.id.iv_esim_install_guide;
      ImageView ivEsimInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivEsimInstallGuide == null) {
        break missingId;
      }

      id = R.id.iv_esim_install_guide_arrow;
      ImageView ivEsimInstallGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEsimInstallGuideArrow == null) {
        break missingId;
      }

      id = R.id.tv_esim_install_guide;
      TextView tvEsimInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEsimInstallGuide == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new UiPersonalEsimInstallGuideBinding((ConstraintLayout) rootView, ivEsimInstallGuide,
          ivEsimInstallGuideArrow, tvEsimInstallGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
