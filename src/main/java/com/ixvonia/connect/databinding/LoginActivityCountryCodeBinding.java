/*
 * Binds the login_activity_country_code layout: a LinearLayout root holding a search EditText and
 * a FrameLayout. bind requires both children, checking et_search before fl_content, and throws a
 * NullPointerException naming whichever one is missing first.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginActivityCountryCodeBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts the given view to LinearLayout, so any other root
   * type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContent;

  private LoginActivityCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives the layout root rather than the parent.
    // The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.login_activity_country_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityCountryCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup is reported by it below.
    int id;
    // If et_search is missing, the break leaves id at R.id.et_search and fl_content is never
    // looked up.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed.
      return new LoginActivityCountryCodeBinding((LinearLayout) rootView, etSearch, flContent);
    }
    // The numeric id is turned into its resource name, so the message reads like the layout's id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
