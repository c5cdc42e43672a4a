/*
 * Binds the personal_ac_network_priority layout, holding a FrameLayout and a Switch beneath a
 * LinearLayout root. Instances come only from bind, reached directly or through either inflate
 * overload. bind looks up fl_network_priority, then st_network_priority, and throws naming the
 * first one it cannot find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_ac_network_priority. Every field is non-null once bind succeeds.
 */
public final class PersonalAcNetworkPriorityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNetworkPriority;

  @NonNull
  public final Switch stNetworkPriority;

  /**
   * Stores the three references unchanged and performs no validation of its own.
   */
  private PersonalAcNetworkPriorityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNetworkPriority, @NonNull Switch stNetworkPriority) {
    this.rootView = rootView;
    this.flNetworkPriority = flNetworkPriority;
    this.stNetworkPriority = stNetworkPriority;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcNetworkPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcNetworkPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The root joins the parent through addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_ac_network_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcNetworkPriorityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_network_priority;
      FrameLayout flNetworkPriority = ViewBindings.findChildViewById(rootView, id);
      if (flNetworkPriority == null) {
        break missingId;
      }

      id = R.id.st_network_priority;
      // android.widget.Switch is the required type. A view of another switch class under this id
      // fails the implicit cast with ClassCastException.
      Switch stNetworkPriority = ViewBindings.findChildViewById(rootView, id);
      if (stNetworkPriority == null) {
        break missingId;
      }

      return new PersonalAcNetworkPriorityBinding((LinearLayout) rootView, flNetworkPriority,
          stNetworkPriority);
    }
    // If both views are missing, only fl_network_priority is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
