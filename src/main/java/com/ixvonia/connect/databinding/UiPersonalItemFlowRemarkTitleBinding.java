/*
 * Binds the ui_personal_item_flow_remark_title layout, a LinearLayout root with one required
 * TextView, tvTitle. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up that child and throws a NullPointerException naming it if it is missing, so a returned
 * binding always has tvTitle set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalItemFlowRemarkTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a LinearLayout for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private UiPersonalItemFlowRemarkTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemFlowRemarkTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned; attaching happens
    // below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.ui_personal_item_flow_remark_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkTitleBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup: a missing or null result jumps past the return, with id still R.id.tvTitle.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a LinearLayout.
      return new UiPersonalItemFlowRemarkTitleBinding((LinearLayout) rootView, tvTitle);
    }
    // Reached only after the break; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
