/*
 * Binds the comm_page_dwebview_with_title layout, a RelativeLayout root holding a DWebView, a
 * ProgressBar, a headline TextView, two ImageViews and three LinearLayouts, to public final
 * fields. The inflate overloads create the root and pass it to bind, which looks up the eight
 * children in a fixed order. Lookup stops at the first absent id and throws a NullPointerException
 * naming it. When all eight are found, the private constructor stores every reference.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import wendu.dsbridge.DWebView;

public final class CommPageDwebviewWithTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DWebView dWebview;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout toolLeft;

  @NonNull
  public final LinearLayout toolRight;

  @NonNull
  public final LinearLayout top;

  /**
   * Private, so only bind creates instances, after each argument has been found non-null.
   */
  private CommPageDwebviewWithTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull DWebView dWebview, @NonNull TextView headline,
      @NonNull ImageView ivBg, @NonNull ProgressBar progressBar, @NonNull LinearLayout toolLeft,
      @NonNull LinearLayout toolRight, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.back = back;
    this.dWebview = dWebview;
    this.headline = headline;
    this.ivBg = ivBg;
    this.progressBar = progressBar;
    this.toolLeft = toolLeft;
    this.toolRight = toolRight;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommPageDwebviewWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommPageDwebviewWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate always returns the layout
    // root rather than the parent; addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.comm_page_dwebview_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommPageDwebviewWithTitleBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported by resource name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Example: with back found and dWebview absent, id is R.id.dWebview at the break, so the
      // exception message ends with that resource name and the six later lookups never run.
      id = R.id.dWebview;
      DWebView dWebview = ViewBindings.findChildViewById(rootView, id);
      if (dWebview == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolLeft;
      LinearLayout toolLeft = ViewBindings.findChildViewById(rootView, id);
      if (toolLeft == null) {
        break missingId;
      }

      id = R.id.toolRight;
      LinearLayout toolRight = ViewBindings.findChildViewById(rootView, id);
      if (toolRight == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; otherwise ClassCastException is thrown after all
      // eight lookups have succeeded.
      return new CommPageDwebviewWithTitleBinding((RelativeLayout) rootView, back, dWebview,
          headline, ivBg, progressBar, toolLeft, toolRight, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
