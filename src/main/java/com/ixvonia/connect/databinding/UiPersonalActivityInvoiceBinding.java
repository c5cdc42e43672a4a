/*
 * Binds ui_personal_activity_invoice, whose root is a LinearLayout, to a FrameLayout container and
 * a DWebView from the dsbridge library. inflate creates the tree and hands it to bind. bind finds
 * flContainer and then webview, and returns the binding only if both exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import wendu.dsbridge.DWebView;

public final class UiPersonalActivityInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The view with id webview must be a DWebView or a subclass of it. Any other view type there
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final DWebView webview;

  private UiPersonalActivityInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull DWebView webview) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityInvoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // flContainer is looked up first, so when both ids are absent only flContainer is named in
      // the error.
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      DWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new UiPersonalActivityInvoiceBinding((LinearLayout) rootView, flContainer, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
