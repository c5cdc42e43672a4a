/*
 * Binds the main_settings_account_manage layout: a LinearLayout root with two copies of the same
 * included item layout, a row container, a RelativeLayout and a TextView. inflate passes the new
 * root to bind, which looks up five ids in order and wraps both includes with
 * MainSettingsItemMessageHintBinding.bind. The binding is constructed only when every step
 * completes; the first missing id is reported by name in a NullPointerException.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for main_settings_account_manage. Every field is non-null once bind succeeds.
 */
public final class MainSettingsAccountManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and personalizedService are separate instances of
   * MainSettingsItemMessageHintBinding, one per include, so views of the same name inside the item
   * layout are reached separately through each object.
   */
  @NonNull
  public final MainSettingsItemMessageHintBinding accountMessage;

  @NonNull
  public final LinearLayout llRevoke;

  @NonNull
  public final MainSettingsItemMessageHintBinding personalizedService;

  @NonNull
  public final RelativeLayout rlMySubscriptions;

  @NonNull
  public final TextView tvRevoke;

  private MainSettingsAccountManageBinding(@NonNull LinearLayout rootView,
      @NonNull MainSettingsItemMessageHintBinding accountMessage, @NonNull LinearLayout llRevoke,
      @NonNull MainSettingsItemMessageHintBinding personalizedService,
      @NonNull RelativeLayout rlMySubscriptions, @NonNull TextView tvRevoke) {
    this.rootView = rootView;
    this.accountMessage = accountMessage;
    this.llRevoke = llRevoke;
    this.personalizedService = personalizedService;
    this.rlMySubscriptions = rlMySubscriptions;
    this.tvRevoke = tvRevoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; attaching, when requested,
    // is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.main_settings_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsAccountManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.account_message;
      View accountMessage = ViewBindings.findChildViewById(rootView, id);
      if (accountMessage == null) {
        break missingId;
      }
      // Wraps the include right after it is found, so any exception from the nested bind ends this
      // method before llRevoke is looked up.
      MainSettingsItemMessageHintBinding binding_accountMessage = MainSettingsItemMessageHintBinding.bind(accountMessage);

      // id changes only here, at the next lookup; after the nested bind above it still holds
      // R.id.account_message, which does no harm because an exception thrown by the nested bind
      // bypasses the error path below.
      id = R.id.llRevoke;
      LinearLayout llRevoke = ViewBindings.findChildViewById(rootView, id);
      if (llRevoke == null) {
        break missingId;
      }

      id = R.id.personalized_service;
      View personalizedService = ViewBindings.findChildViewById(rootView, id);
      if (personalizedService == null) {
        break missingId;
      }
      MainSettingsItemMessageHintBinding binding_personalizedService = MainSettingsItemMessageHintBinding.bind(personalizedService);

      id = R.id.rl_my_subscriptions;
      RelativeLayout rlMySubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (rlMySubscriptions == null) {
        break missingId;
      }

      id = R.id.tvRevoke;
      TextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      // Stores the two binding objects, not the raw include views; both share a type, so their
      // argument positions must match the constructor parameters.
      return new MainSettingsAccountManageBinding((LinearLayout) rootView, binding_accountMessage,
          llRevoke, binding_personalizedService, rlMySubscriptions, tvRevoke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
