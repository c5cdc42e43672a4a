/*
 * Keeps typed references to the views of the login_item_country_code layout. The inflate methods
 * build the tree from that layout, and bind resolves four required children by id, returning a
 * holder only when all are found. A missing child ends the lookups early and raises
 * NullPointerException naming its resource id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final View vLine;

  private LoginItemCountryCodeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCountry, @NonNull TextView tvCode,
      @NonNull AppCompatTextView tvCountry, @NonNull View vLine) {
    this.rootView = rootView;
    this.llCountry = llCountry;
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_item_country_code, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginItemCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_country, tv_code, tv_country, v_line, and the first absent one
    // is reported; if both tv_code and v_line are missing, the message names tv_code.
    missingId: {
      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all lookups succeed, so a root of another type that
      // has all four children fails with ClassCastException rather than the missing-view message.
      return new LoginItemCountryCodeBinding((FrameLayout) rootView, llCountry, tvCode, tvCountry,
          vLine);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
