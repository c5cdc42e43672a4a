/*
 * Binds the main_item_network_error layout, a ConstraintLayout with a warning image, a status text
 * and a warning text. inflate creates the tree and calls bind, which looks up iv_warn,
 * tv_network_status and tv_warn in that order and builds the binding only when all three exist.
 * The NullPointerException that bind throws names the first missing id.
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

public final class MainItemNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView tvNetworkStatus;

  @NonNull
  public final TextView tvWarn;

  private MainItemNetworkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWarn, @NonNull TextView tvNetworkStatus, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.ivWarn = ivWarn;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but attaching happens only in the addView below when
    // it is requested.
    View root = inflater.inflate(R.layout.main_item_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNetworkErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break always leaves id naming the failed child.
    missingId: {
      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tv_network_status;
      TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout.
      return new MainItemNetworkErrorBinding((ConstraintLayout) rootView, ivWarn, tvNetworkStatus,
          tvWarn);
    }
    // getResourceName gives the full name for the id left by the failed step. For example, if only
    // the last lookup fails, the message names the tv_warn entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
