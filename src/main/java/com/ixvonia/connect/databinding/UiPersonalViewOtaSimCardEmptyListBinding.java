/*
 * Binds the empty-list state for OTA SIM cards: a LinearLayout root holding one required add
 * button. inflate builds the view tree and hands it to bind, which looks up btnAddOtaSim and
 * throws if it is absent, so a returned binding has every field set. The root doubles as
 * llSimListEmpty.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalViewOtaSimCardEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddOtaSim;

  @NonNull
  public final LinearLayout llSimListEmpty;

  private UiPersonalViewOtaSimCardEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddOtaSim, @NonNull LinearLayout llSimListEmpty) {
    this.rootView = rootView;
    this.btnAddOtaSim = btnAddOtaSim;
    this.llSimListEmpty = llSimListEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalViewOtaSimCardEmptyListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalViewOtaSimCardEmptyListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_personal_view_ota_sim_card_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalViewOtaSimCardEmptyListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found,
    // and the message below uses its resource name.
    missingId: {
      id = R.id.btn_add_ota_sim;
      Button btnAddOtaSim = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOtaSim == null) {
        break missingId;
      }

      // This is the same object as rootView; the cast assumes the layout root is a LinearLayout.
      LinearLayout llSimListEmpty = (LinearLayout) rootView;

      return new UiPersonalViewOtaSimCardEmptyListBinding((LinearLayout) rootView, btnAddOtaSim,
          llSimListEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
