/*
 * Keeps typed references to the six EditText fields of the login_vercode_view layout under a
 * ConstraintLayout root. inflate builds the tree from that layout and hands its root to bind,
 * which looks up all six fields by id. bind returns a holder only if each field is found;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginVercodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCodeFirst;

  @NonNull
  public final EditText etCodeFive;

  @NonNull
  public final EditText etCodeFour;

  @NonNull
  public final EditText etCodeSix;

  @NonNull
  public final EditText etCodeThree;

  @NonNull
  public final EditText etCodeTwo;

  /**
   * Parameters and fields follow the alphabetical order of the names (First, Five, Four, Six,
   * Three, Two), not numeric order; since all share the EditText type, passing arguments in the
   * wrong position would not be caught by the compiler.
   */
  private LoginVercodeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCodeFirst, @NonNull EditText etCodeFive, @NonNull EditText etCodeFour,
      @NonNull EditText etCodeSix, @NonNull EditText etCodeThree, @NonNull EditText etCodeTwo) {
    this.rootView = rootView;
    this.etCodeFirst = etCodeFirst;
    this.etCodeFive = etCodeFive;
    this.etCodeFour = etCodeFour;
    this.etCodeSix = etCodeSix;
    this.etCodeThree = etCodeThree;
    this.etCodeTwo = etCodeTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVercodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVercodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_vercode_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVercodeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks follow the same alphabetical order, so if etCodeTwo and etCodeFour are both
      // missing, etCodeFour is checked first and is the one reported.
      id = R.id.etCodeFirst;
      EditText etCodeFirst = ViewBindings.findChildViewById(rootView, id);
      if (etCodeFirst == null) {
        break missingId;
      }

      id = R.id.etCodeFive;
      EditText etCodeFive = ViewBindings.findChildViewById(rootView, id);
      if (etCodeFive == null) {
        break missingId;
      }

      id = R.id.etCodeFour;
      EditText etCodeFour = ViewBindings.findChildViewById(rootView, id);
      if (etCodeFour == null) {
        break missingId;
      }

      id = R.id.etCodeSix;
      EditText etCodeSix = ViewBindings.findChildViewById(rootView, id);
      if (etCodeSix == null) {
        break missingId;
      }

      id = R.id.etCodeThree;
      EditText etCodeThree = ViewBindings.findChildViewById(rootView, id);
      if (etCodeThree == null) {
        break missingId;
      }

      id = R.id.etCodeTwo;
      EditText etCodeTwo = ViewBindings.findChildViewById(rootView, id);
      if (etCodeTwo == null) {
        break missingId;
      }

      return new LoginVercodeViewBinding((ConstraintLayout) rootView, etCodeFirst, etCodeFive,
          etCodeFour, etCodeSix, etCodeThree, etCodeTwo);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
