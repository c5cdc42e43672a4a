/*
 * Wraps the position-location detail layout, a LinearLayout root with one required text view.
 * inflate inflates the resource detached, optionally adds it to the parent, then calls bind, which
 * casts the root, checks the child and builds the instance.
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

public final class LayoutDetailLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPositionLocation;

  @NonNull
  public final AppCompatTextView tvPositionLocation;

  private LayoutDetailLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPositionLocation, @NonNull AppCompatTextView tvPositionLocation) {
    this.rootView = rootView;
    this.llPositionLocation = llPositionLocation;
    this.tvPositionLocation = tvPositionLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the branch below attaches instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_detail_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailLocationBinding bind(@NonNull View rootView) {
    LinearLayout llPositionLocation = (LinearLayout) rootView;

    // A null result means the layout lacks this id. The throw names it through getResourceName
    // rather than letting a null reach the constructor.
    AppCompatTextView tvPositionLocation = ViewBindings.findChildViewById(rootView, R.id.tv_position_location);
    if (tvPositionLocation == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_position_location);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutDetailLocationBinding((LinearLayout) rootView, llPositionLocation,
        tvPositionLocation);
  }
}
