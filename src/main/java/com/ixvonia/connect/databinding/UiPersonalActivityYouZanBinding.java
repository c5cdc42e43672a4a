/*
 * Binds a layout whose ConstraintLayout root holds a web browser view from the Youzan SDK, a
 * LinearLayout, a ProgressBar and a FrameLayout. inflate inflates the layout and hands the root to
 * bind. bind finds the four children in a fixed order and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.youzan.androidsdk.basic.YouzanBrowser;

public final class UiPersonalActivityYouZanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YouzanBrowser browser;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout webContent;

  private UiPersonalActivityYouZanBinding(@NonNull ConstraintLayout rootView,
      @NonNull YouzanBrowser browser, @NonNull LinearLayout parentView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.browser = browser;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityYouZanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityYouZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout's own
    // root and only uses parent for layout params.
    View root = inflater.inflate(R.layout.ui_personal_activity_you_zan, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityYouZanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each search keeps it pointing at the view being checked; a missing
      // progressBar, for example, leaves id as R.id.progressBar.
      id = R.id.browser;
      YouzanBrowser browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webContent;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // All four children exist at this point; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new UiPersonalActivityYouZanBinding((ConstraintLayout) rootView, browser, parentView,
          progressBar, webContent);
    }
    // The numeric id becomes a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
