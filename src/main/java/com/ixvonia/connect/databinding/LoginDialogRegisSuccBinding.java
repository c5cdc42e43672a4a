/*
 * Binds the login_dialog_regis_succ layout, whose only required child is the TextView under
 * R.id.dialog_login_success_title. Both inflate overloads build the layout and pass its root to
 * bind, which checks that one ID and wraps the root as a LinearLayout.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LoginDialogRegisSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after bind, since bind throws rather than construct without it.
   */
  @NonNull
  public final TextView dialogLoginSuccessTitle;

  private LoginDialogRegisSuccBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogLoginSuccessTitle) {
    this.rootView = rootView;
    this.dialogLoginSuccessTitle = dialogLoginSuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogRegisSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogRegisSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root; parent is attached to afterwards when
    // requested.
    View root = inflater.inflate(R.layout.login_dialog_regis_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogRegisSuccBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_login_success_title;
      TextView dialogLoginSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginSuccessTitle == null) {
        break missingId;
      }

      // Reached only when the title view exists; a root that is not a LinearLayout fails at this
      // cast.
      return new LoginDialogRegisSuccBinding((LinearLayout) rootView, dialogLoginSuccessTitle);
    }
    // With one lookup, the message can only name dialog_login_success_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
