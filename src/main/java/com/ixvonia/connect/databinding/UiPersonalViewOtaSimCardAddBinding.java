/*
 * Wraps the layout for adding an OTA SIM card, whose root is itself the LinearLayout exposed as
 * llSimAddOtaSim, so the root and that field are the same view object. Callers inflate or bind
 * once, then reach the view through the field.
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

public final class UiPersonalViewOtaSimCardAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSimAddOtaSim;

  private UiPersonalViewOtaSimCardAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSimAddOtaSim) {
    this.rootView = rootView;
    this.llSimAddOtaSim = llSimAddOtaSim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalViewOtaSimCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalViewOtaSimCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.ui_personal_view_ota_sim_card_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalViewOtaSimCardAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the bound view is not a LinearLayout.
    LinearLayout llSimAddOtaSim = (LinearLayout) rootView;

    return new UiPersonalViewOtaSimCardAddBinding((LinearLayout) rootView, llSimAddOtaSim);
  }
}
