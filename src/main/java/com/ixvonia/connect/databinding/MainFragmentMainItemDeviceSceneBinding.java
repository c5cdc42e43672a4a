/*
 * Wraps the device_scene item layout, a ConstraintLayout root with three TextViews, in a typed
 * holder. The inflate overloads produce the view tree and forward its root to bind. bind resolves
 * the children one at a time in a fixed order and either returns a holder with all three or throws
 * for the first one missing. The holder keeps no state beyond these final references.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentMainItemDeviceSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MainFragmentMainItemDeviceSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemDeviceSceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemDeviceSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Passing parent only lends layout params, and the addView
    // below handles attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_main_item_device_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemDeviceSceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order count, desc, title. If tv_desc and tv_title are both missing, the
    // tvDesc check breaks first, so only tv_desc is named in the exception.
    missingId: {
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        id = R.id.tv_count;
        break missingId;
      }

      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // All three views are non-null at this point, matching the @NonNull fields.
      return new MainFragmentMainItemDeviceSceneBinding((ConstraintLayout) rootView, tvCount,
          tvDesc, tvTitle);
    }
    // The int id set before the break is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
