/*
 * Wraps the password input layout, exposing its clear button, its toggle button, its text field,
 * its input layout and a Space as typed fields. Either inflate overload passes the inflated root
 * to bind, and bind can also take a root inflated elsewhere. bind finds the five children by id in
 * a fixed order, builds the binding only when all five exist, and otherwise throws naming the
 * first missing id. The binding sets no listeners or input behavior; it only holds references.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.ui.common.R;

public final class CommLayoutPasswordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton xpilBtnClear;

  @NonNull
  public final ImageButton xpilBtnTogglePwd;

  @NonNull
  public final TextInputEditText xpilEditText;

  /**
   * A Space draws nothing, but it is still a required child, so bind fails if the layout drops it.
   */
  @NonNull
  public final Space xpilEditTextAnchor;

  @NonNull
  public final TextInputLayout xpilTextInputLayout;

  private CommLayoutPasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton xpilBtnClear, @NonNull ImageButton xpilBtnTogglePwd,
      @NonNull TextInputEditText xpilEditText, @NonNull Space xpilEditTextAnchor,
      @NonNull TextInputLayout xpilTextInputLayout) {
    this.rootView = rootView;
    this.xpilBtnClear = xpilBtnClear;
    this.xpilBtnTogglePwd = xpilBtnTogglePwd;
    this.xpilEditText = xpilEditText;
    this.xpilEditTextAnchor = xpilEditTextAnchor;
    this.xpilTextInputLayout = xpilTextInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommLayoutPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommLayoutPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching happens only through the explicit addView, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.comm_layout_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommLayoutPasswordInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Search order is xpil_btn_clear, xpil_btn_toggle_pwd, xpil_edit_text, xpil_edit_text_anchor,
    // xpil_text_input_layout. With only the last two missing, the error names
    // xpil_edit_text_anchor.
    missingId: {
      id = R.id.xpil_btn_clear;
      ImageButton xpilBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (xpilBtnClear == null) {
        break missingId;
      }

      id = R.id.xpil_btn_toggle_pwd;
      ImageButton xpilBtnTogglePwd = ViewBindings.findChildViewById(rootView, id);
      if (xpilBtnTogglePwd == null) {
        break missingId;
      }

      id = R.id.xpil_edit_text;
      // findChildViewById is generic, so the cast to TextInputEditText happens at this assignment.
      // A plain EditText with this id throws ClassCastException, not the missing-view error.
      TextInputEditText xpilEditText = ViewBindings.findChildViewById(rootView, id);
      if (xpilEditText == null) {
        break missingId;
      }

      id = R.id.xpil_edit_text_anchor;
      Space xpilEditTextAnchor = ViewBindings.findChildViewById(rootView, id);
      if (xpilEditTextAnchor == null) {
        break missingId;
      }

      id = R.id.xpil_text_input_layout;
      // The TextInputLayout is looked up separately from the edit text, so the edit text only has
      // to sit somewhere under the root; nothing here checks that it is nested inside this layout.
      TextInputLayout xpilTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (xpilTextInputLayout == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root type throws ClassCastException
      // after all five lookups succeed.
      return new CommLayoutPasswordInputBinding((ConstraintLayout) rootView, xpilBtnClear,
          xpilBtnTogglePwd, xpilEditText, xpilEditTextAnchor, xpilTextInputLayout);
    }
    // The message carries the full resource name of whichever id was being tried when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
