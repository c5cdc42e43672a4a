/*
 * Gives typed access to the ui_common_bottom_dialog_no_network layout: a LinearLayout root with a
 * child LinearLayout and a TextView. inflate builds the tree, and bind resolves bottom_no_network
 * and then tv_content. bind either throws with the first missing id's name or returns a binding
 * that keeps both views.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

/**
 * View binding for ui_common_bottom_dialog_no_network. Every field is non-null once bind succeeds.
 */
public final class UiCommonBottomDialogNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child LinearLayout under R.id.bottom_no_network, not the root. getRoot returns the outer one.
   */
  @NonNull
  public final LinearLayout bottomNoNetwork;

  @NonNull
  public final TextView tvContent;

  private UiCommonBottomDialogNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomNoNetwork, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bottomNoNetwork = bottomNoNetwork;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonBottomDialogNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonBottomDialogNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached even if parent is given. parent then only
    // decides the root's layout params.
    View root = inflater.inflate(R.layout.ui_common_bottom_dialog_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonBottomDialogNoNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Matched only against descendants of rootView, so this id would not be found if it were on
      // the root itself.
      id = R.id.bottom_no_network;
      LinearLayout bottomNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (bottomNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new UiCommonBottomDialogNoNetworkBinding((LinearLayout) rootView, bottomNoNetwork,
          tvContent);
    }
    // For example, a layout lacking tv_content gets here after the first lookup succeeds, and the
    // message reports the tv_content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
