/*
 * Wraps the main_dialog_privacy layout, whose root must be a LinearLayout holding a TextView with
 * id privacy_policy_read. Both inflate overloads end in bind, which looks up that one child and
 * either builds the binding or throws a NullPointerException naming the absent id.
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

public final class MainDialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyPolicyRead;

  private MainDialogPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyPolicyRead) {
    this.rootView = rootView;
    this.privacyPolicyRead = privacyPolicyRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. Attaching happens on
    // the next line, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.main_dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPrivacyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.privacy_policy_read;
      TextView privacyPolicyRead = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyRead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new MainDialogPrivacyBinding((LinearLayout) rootView, privacyPolicyRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
