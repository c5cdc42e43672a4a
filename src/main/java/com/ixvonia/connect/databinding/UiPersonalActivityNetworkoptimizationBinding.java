/*
 * Gives typed access to the views of R.layout.ui_personal_activity_networkoptimization, with a
 * NestedScrollView as its root. inflate builds the view tree and passes it to bind, which looks up
 * four required children by id and hands them, with the root, to the private constructor. Every
 * field is final and set once, so a returned instance always holds all four references.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityNetworkoptimizationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNetworkOptimization;

  @NonNull
  public final ImageView ivNetworkOptimization;

  @NonNull
  public final LinearLayout llNetworkOptimizationTime;

  @NonNull
  public final ProgressBar progressBar;

  private UiPersonalActivityNetworkoptimizationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNetworkOptimization, @NonNull ImageView ivNetworkOptimization,
      @NonNull LinearLayout llNetworkOptimizationTime, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnNetworkOptimization = btnNetworkOptimization;
    this.ivNetworkOptimization = ivNetworkOptimization;
    this.llNetworkOptimizationTime = llNetworkOptimizationTime;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityNetworkoptimizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityNetworkoptimizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent.
    // Attaching by hand below means bind receives the layout's own root; with true, the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.ui_personal_activity_networkoptimization, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityNetworkoptimizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_network_optimization;
      TextView btnNetworkOptimization = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkOptimization == null) {
        break missingId;
      }

      id = R.id.iv_network_optimization;
      ImageView ivNetworkOptimization = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkOptimization == null) {
        break missingId;
      }

      id = R.id.ll_network_optimization_time;
      LinearLayout llNetworkOptimizationTime = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkOptimizationTime == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, even when all
      // four children were found.
      return new UiPersonalActivityNetworkoptimizationBinding((NestedScrollView) rootView,
          btnNetworkOptimization, ivNetworkOptimization, llNetworkOptimizationTime, progressBar);
    }
    // Example: if the first three lookups succeed and progressBar is absent, id still equals
    // R.id.progressBar, so the message ends with its id/progressBar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
