/*
 * Binds the common_activity_guide layout: a LinearLayout root holding an inner LinearLayout, a
 * ProgressBar and a DWebView, each reached through a final field. inflate turns the layout
 * resource into views and calls bind on the result. bind resolves the three children by id in the
 * order parentView, progress_bar, setting_privacy_webview. It stops at the first absent one and
 * throws with its resource name. A binding refers to exactly one inflated tree, so a second
 * inflation needs a second binding.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

import wendu.dsbridge.DWebView;

/**
 * View binding for common_activity_guide. Every field is non-null once bind succeeds.
 */
public final class CommonActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A different view from rootView: a child found under R.id.parentView, not the top of the
   * layout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DWebView settingPrivacyWebview;

  private CommonActivityGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView, @NonNull ProgressBar progressBar,
      @NonNull DWebView settingPrivacyWebview) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.settingPrivacyWebview = settingPrivacyWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static CommonActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump to one shared throw below instead of
    // repeating it.
    missingId: {
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setting_privacy_webview;
      DWebView settingPrivacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyWebview == null) {
        break missingId;
      }

      return new CommonActivityGuideBinding((LinearLayout) rootView, parentView, progressBar,
          settingPrivacyWebview);
    }
    // Reached only through a break. id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
