/*
 * Binds the main_item_mall_traffic_title layout, a LinearLayout row holding a title text and a
 * "more" text. inflate creates the tree and calls bind, which finds tv_traffic_more first and then
 * tv_traffic_title, and returns a binding that exposes both and the root. If either is absent,
 * bind throws a NullPointerException that names the first missing id.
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

public final class MainItemMallTrafficTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTrafficMore;

  @NonNull
  public final TextView tvTrafficTitle;

  private MainItemMallTrafficTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTrafficMore, @NonNull TextView tvTrafficTitle) {
    this.rootView = rootView;
    this.tvTrafficMore = tvTrafficMore;
    this.tvTrafficTitle = tvTrafficTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallTrafficTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallTrafficTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but the inflater never attaches the view. The
    // following lines attach it only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_mall_traffic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallTrafficTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_traffic_more is missing, the title is never searched, and the message names
    // tv_traffic_more even when both views are absent.
    missingId: {
      id = R.id.tv_traffic_more;
      TextView tvTrafficMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficMore == null) {
        break missingId;
      }

      id = R.id.tv_traffic_title;
      TextView tvTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrafficTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout.
      return new MainItemMallTrafficTitleBinding((LinearLayout) rootView, tvTrafficMore,
          tvTrafficTitle);
    }
    // This line is reached only through a break, so id is always the id of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
