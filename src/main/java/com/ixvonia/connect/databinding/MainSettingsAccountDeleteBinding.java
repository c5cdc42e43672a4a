/*
 * Wraps the account-deletion settings screen, a LinearLayout holding a delete button and a text
 * view. inflate builds the tree, adds it to a parent only when asked, and passes it to bind. bind
 * resolves the button and then the text by id. Only when both are found does it return a binding
 * whose fields point at them, and any other outcome is an exception.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainSettingsAccountDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView tvDeleteKnows;

  private MainSettingsAccountDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull TextView tvDeleteKnows) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvDeleteKnows = tvDeleteKnows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root detached, so bind sees the same tree whether or
    // not it is added next. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_settings_account_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsAccountDeleteBinding bind(@NonNull View rootView) {
    int id;
    // btn_delete is looked up before tv_delete_knows, so if both are missing the exception names
    // btn_delete.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_knows;
      TextView tvDeleteKnows = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteKnows == null) {
        break missingId;
      }

      // Throws ClassCastException if the screen's root is not a LinearLayout.
      return new MainSettingsAccountDeleteBinding((LinearLayout) rootView, btnDelete, tvDeleteKnows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
