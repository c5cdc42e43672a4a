/*
 * Gives typed access to the root LinearLayout inflated from personal_fg_cloud_sim_init; both
 * inflate overloads finish in bind, which has no child views to look up and so only rejects null
 * and casts the root.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvonia.connect.R;

/**
 * View binding for personal_fg_cloud_sim_init. Every field is non-null once bind succeeds.
 */
public final class PersonalFgCloudSimInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PersonalFgCloudSimInitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFgCloudSimInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFgCloudSimInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than parent; parent only
    // lends its layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.personal_fg_cloud_sim_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFgCloudSimInitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PersonalFgCloudSimInitBinding((LinearLayout) rootView);
  }
}
