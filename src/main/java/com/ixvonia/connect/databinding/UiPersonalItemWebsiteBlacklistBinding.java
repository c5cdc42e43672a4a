/*
 * Binds the ui_personal_item_website_blacklist layout, a LinearLayout root with two TextViews.
 * inflate produces the root and hands it to bind. bind resolves tv_delete_app and then tv_name,
 * and if either is missing it throws, naming the first absent id.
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

/**
 * View binding for ui_personal_item_website_blacklist. Every field is non-null once bind succeeds.
 */
public final class UiPersonalItemWebsiteBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteApp;

  @NonNull
  public final TextView tvName;

  private UiPersonalItemWebsiteBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteApp, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvDeleteApp = tvDeleteApp;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemWebsiteBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemWebsiteBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only shapes LayoutParams. Attaching is done by
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_item_website_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemWebsiteBlacklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_delete_app;
      TextView tvDeleteApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteApp == null) {
        break missingId;
      }

      // R.id.tv_name is the same constant the online-device binding uses. Because the lookup only
      // searches under this rootView, each binding gets the TextView from its own layout.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both TextViews share a type, so only their position in this call keeps tvDeleteApp and
      // tvName apart.
      return new UiPersonalItemWebsiteBlacklistBinding((LinearLayout) rootView, tvDeleteApp,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
