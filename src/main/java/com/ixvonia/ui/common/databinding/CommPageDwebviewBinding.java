/*
 * Wraps the comm_page_dwebview layout so callers get its DWebView and ProgressBar as typed fields
 * instead of calling findViewById. Both inflate overloads create the tree and hand its root to
 * bind. bind looks up the web view first and then the progress bar. It builds the binding only if
 * both exist; otherwise it throws, naming the missing id.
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
 * View binding for comm_page_dwebview. Every field is non-null once bind succeeds.
 */
public final class CommPageDwebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * DWebView from the dsbridge library, found under R.id.dWebview.
   */
  @NonNull
  public final DWebView dWebview;

  @NonNull
  public final ProgressBar progressBar;

  private CommPageDwebviewBinding(@NonNull LinearLayout rootView, @NonNull DWebView dWebview,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dWebview = dWebview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPageDwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the root's layout params during inflation. The root joins
   * parent only through addView, so parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static CommPageDwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_page_dwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPageDwebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked before the progress bar, so if both are absent the error names dWebview.
      id = R.id.dWebview;
      DWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a LinearLayout.
      return new CommPageDwebviewBinding((LinearLayout) rootView, dWebview, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
