/*
 * Binds ui_personal_activity_flow_migrate, whose root is a LinearLayout, to four children: a
 * FrameLayout container, two RadioButtons and a LinearLayout named rgAccount. inflate creates the
 * tree and calls bind. bind looks up each id in turn under the root and builds the binding only if
 * all four exist; the first absent id becomes a NullPointerException that names it. Each lookup
 * searches the whole tree below the root on its own, so the code does not require the radio
 * buttons to sit inside rgAccount.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityFlowMigrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RadioButton rbMyAccount;

  @NonNull
  public final RadioButton rbOtherAccount;

  /**
   * Typed as LinearLayout, so the view with id rg_account may be a LinearLayout or any subclass of
   * it. bind throws ClassCastException if it is neither.
   */
  @NonNull
  public final LinearLayout rgAccount;

  private UiPersonalActivityFlowMigrateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RadioButton rbMyAccount,
      @NonNull RadioButton rbOtherAccount, @NonNull LinearLayout rgAccount) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rbMyAccount = rbMyAccount;
    this.rbOtherAccount = rbOtherAccount;
    this.rgAccount = rgAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityFlowMigrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityFlowMigrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and attaching happens just below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_flow_migrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityFlowMigrateBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in field order. If only rb_other_account is missing, the first two lookups
      // succeed and the block breaks at the third with id equal to rb_other_account.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rb_my_account;
      RadioButton rbMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbMyAccount == null) {
        break missingId;
      }

      id = R.id.rb_other_account;
      RadioButton rbOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherAccount == null) {
        break missingId;
      }

      id = R.id.rg_account;
      LinearLayout rgAccount = ViewBindings.findChildViewById(rootView, id);
      if (rgAccount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a missing
      // child is reported before a wrong root type.
      return new UiPersonalActivityFlowMigrateBinding((LinearLayout) rootView, flContainer,
          rbMyAccount, rbOtherAccount, rgAccount);
    }
    // id still holds the id of the failed lookup, because it is set just before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
