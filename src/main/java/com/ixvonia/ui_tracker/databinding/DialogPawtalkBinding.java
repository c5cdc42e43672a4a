package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

import org.jetbrains.annotations.Contract;

/**
 * A view binding class for the layout `R.layout.dialog_pawtalk`.
 * 设备对讲弹窗
 *
 */
public final class DialogPawtalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivCallPhoneIcon;

  @NonNull
  public final ImageView ivClosePawtalk;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivOvalCircle1;

  @NonNull
  public final ImageView ivOvalCircle2;

  @NonNull
  public final ImageView ivOvalCircle3;

  @NonNull
  public final TextView tvCallCountdown;

  @NonNull
  public final TextView tvCallCountdownTitle;

  /**
   * Ten required views; every parameter is checked non-null by bind before this runs.
   */
  private DialogPawtalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCallPhone,
      @NonNull ImageView ivCallPhoneIcon, @NonNull ImageView ivClosePawtalk,
      @NonNull ImageView ivError, @NonNull ImageView ivLoading, @NonNull ImageView ivOvalCircle1,
      @NonNull ImageView ivOvalCircle2, @NonNull ImageView ivOvalCircle3,
      @NonNull TextView tvCallCountdown, @NonNull TextView tvCallCountdownTitle) {
    this.rootView = rootView;
    this.ivCallPhone = ivCallPhone;
    this.ivCallPhoneIcon = ivCallPhoneIcon;
    this.ivClosePawtalk = ivClosePawtalk;
    this.ivError = ivError;
    this.ivLoading = ivLoading;
    this.ivOvalCircle1 = ivOvalCircle1;
    this.ivOvalCircle2 = ivOvalCircle2;
    this.ivOvalCircle3 = ivOvalCircle3;
    this.tvCallCountdown = tvCallCountdown;
    this.tvCallCountdownTitle = tvCallCountdownTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for this view binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding.
   */
  @Contract("_ -> !null")
  @NonNull
  public static DialogPawtalkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the caller places the root, for example as dialog content.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for this view binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The parent, if attachToParent is true.
   * @param attachToParent Whether to attach the inflated view to the parent.
   * @return A new instance of the binding.
   */
  @Contract("_, _, _ -> !null")
  @NonNull
  public static DialogPawtalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_pawtalk, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view to a new instance of the layout for this view binding.
   *
   * @param rootView The root view to bind from.
   * @return A new instance of the binding.
   */
  @Contract("_ -> !null")
  @NonNull
  public static DialogPawtalkBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups follow this order, so with several views missing the message always names the
    // earliest one, starting from iv_call_phone.
    missingId: {
      id = R.id.iv_call_phone;
      // Only descendants of rootView are searched; an id set on rootView itself is not found.
      ImageView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.iv_call_phone_icon;
      ImageView ivCallPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_close_pawtalk;
      ImageView ivClosePawtalk = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePawtalk == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The three circles have distinct ids and are found separately; a missing one fails on its
      // own id.
      id = R.id.iv_oval_circle_1;
      ImageView ivOvalCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOvalCircle1 == null) {
        break missingId;
      }

      id = R.id.iv_oval_circle_2;
      ImageView ivOvalCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOvalCircle2 == null) {
        break missingId;
      }

      id = R.id.iv_oval_circle_3;
      ImageView ivOvalCircle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOvalCircle3 == null) {
        break missingId;
      }

      id = R.id.tv_call_countdown;
      TextView tvCallCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCountdown == null) {
        break missingId;
      }

      id = R.id.tv_call_countdown_title;
      TextView tvCallCountdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCountdownTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, after all ten lookups
      // have passed.
      return new DialogPawtalkBinding((ConstraintLayout) rootView, ivCallPhone, ivCallPhoneIcon,
          ivClosePawtalk, ivError, ivLoading, ivOvalCircle1, ivOvalCircle2, ivOvalCircle3,
          tvCallCountdown, tvCallCountdownTitle);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
