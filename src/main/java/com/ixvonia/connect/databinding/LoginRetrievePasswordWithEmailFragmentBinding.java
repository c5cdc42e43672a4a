/*
 * Keeps typed references to the seven views of the login_retrieve_password_with_email_fragment
 * layout, whose root is a ConstraintLayout. inflate builds the tree from that layout and passes
 * its root to bind, and bind can also wrap a tree the caller already has. bind looks up each child
 * by id in a fixed order and builds the holder only if all seven are found; otherwise it throws a
 * NullPointerException that names the first missing id. Every field is final and set once in the
 * private constructor, so a holder never refers to a partial set of views.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.connect.R;

public final class LoginRetrievePasswordWithEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final TextInputLayout tlEtAccount;

  @NonNull
  public final TextView tvTipsInfo;

  @NonNull
  public final TextView tvTitle;

  private LoginRetrievePasswordWithEmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextInputEditText etAccount, @NonNull View lineOne,
      @NonNull View lineTwo, @NonNull TextInputLayout tlEtAccount, @NonNull TextView tvTipsInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAccount = etAccount;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.tlEtAccount = tlEtAccount;
    this.tvTipsInfo = tvTipsInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRetrievePasswordWithEmailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout parameters for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRetrievePasswordWithEmailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attaching is left to the addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_retrieve_password_with_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRetrievePasswordWithEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break, it holds the id that was not
    // found.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etAccount;
      TextInputEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // The resource id is tl_etAccount while the field is tlEtAccount; an exception message for
      // this view shows the resource name.
      id = R.id.tl_etAccount;
      TextInputLayout tlEtAccount = ViewBindings.findChildViewById(rootView, id);
      if (tlEtAccount == null) {
        break missingId;
      }

      id = R.id.tvTipsInfo;
      TextView tvTipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoginRetrievePasswordWithEmailFragmentBinding((ConstraintLayout) rootView, btnNext,
          etAccount, lineOne, lineTwo, tlEtAccount, tvTipsInfo, tvTitle);
    }
    // For example, if btnNext and etAccount are found but lineOne is absent, the message names
    // lineOne and the four later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
