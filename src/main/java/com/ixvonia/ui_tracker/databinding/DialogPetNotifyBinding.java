package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.view.device_card.widget.CircleImageView;
import com.ixvonia.ui_tracker.R;

import org.jetbrains.annotations.Contract;

/**
 * A view binding class for the layout `R.layout.dialog_pet_notify`.
 * 宠物通知弹框
 *
 */
public final class DialogPetNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivPetNotifyHead;

  @NonNull
  public final TextView tvPetNotifyKnow;

  @NonNull
  public final TextView tvPetNotifyPetName;

  @NonNull
  public final TextView tvPetNotifyPetTitle;

  /**
   * Private; bind is the only caller, and it hands over four non-null views.
   */
  private DialogPetNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivPetNotifyHead, @NonNull TextView tvPetNotifyKnow,
      @NonNull TextView tvPetNotifyPetName, @NonNull TextView tvPetNotifyPetTitle) {
    this.rootView = rootView;
    this.ivPetNotifyHead = ivPetNotifyHead;
    this.tvPetNotifyKnow = tvPetNotifyKnow;
    this.tvPetNotifyPetName = tvPetNotifyPetName;
    this.tvPetNotifyPetTitle = tvPetNotifyPetTitle;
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
  public static DialogPetNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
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
  public static DialogPetNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build layout params; attachToParent is forced false here and
    // applied below.
    View root = inflater.inflate(R.layout.dialog_pet_notify, parent, false);
    // A null parent is allowed only while attachToParent is false; otherwise addView throws
    // NullPointerException.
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
  public static DialogPetNotifyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Four required views checked in order; the first one absent ends the block with its id.
    missingId: {
      id = R.id.iv_pet_notify_head;
      // The view with this id must be a CircleImageView or a subclass, or this assignment throws
      // ClassCastException.
      CircleImageView ivPetNotifyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPetNotifyHead == null) {
        break missingId;
      }

      id = R.id.tv_pet_notify_know;
      TextView tvPetNotifyKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNotifyKnow == null) {
        break missingId;
      }

      id = R.id.tv_pet_notify_pet_name;
      TextView tvPetNotifyPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNotifyPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_notify_pet_title;
      TextView tvPetNotifyPetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNotifyPetTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new DialogPetNotifyBinding((ConstraintLayout) rootView, ivPetNotifyHead,
          tvPetNotifyKnow, tvPetNotifyPetName, tvPetNotifyPetTitle);
    }
    // The message carries the full resource name from getResourceName, not the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
