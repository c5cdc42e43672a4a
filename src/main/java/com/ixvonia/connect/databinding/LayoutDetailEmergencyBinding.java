/*
 * Wraps the emergency detail layout, whose LinearLayout root holds one required text view, in
 * typed fields. Both inflate overloads inflate the resource and hand the root to bind, which
 * checks the child and calls the private constructor, so a built instance never holds a null view.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutDetailEmergencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmergency;

  @NonNull
  public final AppCompatTextView tvEmergency;

  private LayoutDetailEmergencyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmergency, @NonNull AppCompatTextView tvEmergency) {
    this.rootView = rootView;
    this.llEmergency = llEmergency;
    this.tvEmergency = tvEmergency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it; attaching is done by hand
    // below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_detail_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailEmergencyBinding bind(@NonNull View rootView) {
    LinearLayout llEmergency = (LinearLayout) rootView;

    AppCompatTextView tvEmergency = ViewBindings.findChildViewById(rootView, R.id.tv_emergency);
    if (tvEmergency == null) {
      // getResourceName turns the numeric id into its full package:type/entry name, so the
      // exception names the missing view instead of a null reaching the constructor.
      String missingId = rootView.getResources().getResourceName(R.id.tv_emergency);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutDetailEmergencyBinding((LinearLayout) rootView, llEmergency, tvEmergency);
  }
}
