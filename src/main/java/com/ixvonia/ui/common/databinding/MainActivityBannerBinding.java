/*
 * Provides typed handles to the main_activity_banner layout: a Button, a FrameLayout, two
 * LinearLayouts and a DWebView under a LinearLayout root. The two inflate overloads lead to one
 * that creates the tree, optionally adds it to a parent and passes the root to bind. bind checks
 * the five ids one after another. It builds the binding only when every lookup found a view;
 * otherwise it throws with the first missing id's name.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

import wendu.dsbridge.DWebView;

/**
 * View binding for main_activity_banner. Every field is non-null once bind succeeds.
 */
public final class MainActivityBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout layoutUpdateVersion;

  /**
   * A child LinearLayout under R.id.parentView. rootView is the outer one, returned by getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final DWebView webView;

  private MainActivityBannerBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout layoutUpdateVersion,
      @NonNull LinearLayout parentView, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.flContainer = flContainer;
    this.layoutUpdateVersion = layoutUpdateVersion;
    this.parentView = parentView;
    this.webView = webView;
  }

  /**
   * Returns the view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly.
   */
  @NonNull
  public static MainActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.layout_update_version;
      LinearLayout layoutUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateVersion == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so these ids must be on descendants, not
      // on the root itself.
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new MainActivityBannerBinding((LinearLayout) rootView, btnUpdate, flContainer,
          layoutUpdateVersion, parentView, webView);
    }
    // Builds the message from the id left by the failed step, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
