/*
 * Binds the settings_item_inner_header layout, a LinearLayout root holding a Switch stored as
 * tvSubContent and a TextView tvSubTitle. inflate creates the tree and calls bind. bind finds both
 * by id and returns the holder, or throws with the first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class SettingsItemInnerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvSubContent holds a Switch, not a TextView, so callers get Switch methods through it.
   */
  @NonNull
  public final Switch tvSubContent;

  @NonNull
  public final TextView tvSubTitle;

  private SettingsItemInnerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Switch tvSubContent, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemInnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflated detached. The root is added with parent.addView only when attachToParent is
   * true, so parent must be non-null then.
   */
  @NonNull
  public static SettingsItemInnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_item_inner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemInnerHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findChildViewById is generic. Assigning its result to a Switch makes a view with id
    // tv_sub_content that is not a Switch throw ClassCastException here, not take the missing-view
    // path.
    missingId: {
      id = R.id.tv_sub_content;
      Switch tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new SettingsItemInnerHeaderBinding((LinearLayout) rootView, tvSubContent, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
