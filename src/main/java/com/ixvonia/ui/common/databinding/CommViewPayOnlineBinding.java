/*
 * Wraps the online payment layout, a RelativeLayout root with a single required type text view.
 * Both inflate overloads end in bind, which can also wrap an existing root. bind finds the text
 * view by id and throws if it is absent. The type text view is the only child this binding
 * exposes.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class CommViewPayOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvType;

  private CommViewPayOnlineBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommViewPayOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommViewPayOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent; the inflate call itself never
    // attaches.
    View root = inflater.inflate(R.layout.comm_view_pay_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommViewPayOnlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With a single lookup, id is always tv_type when the break is taken, so every missing-view
    // error from this method names tv_type.
    missingId: {
      id = R.id.tv_type;
      // The search covers only rootView's descendants, so a root that is itself the tv_type view
      // still counts as missing.
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after the lookup
      // succeeds.
      return new CommViewPayOnlineBinding((RelativeLayout) rootView, tvType);
    }
    // The message gives the full package:id/tv_type resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
