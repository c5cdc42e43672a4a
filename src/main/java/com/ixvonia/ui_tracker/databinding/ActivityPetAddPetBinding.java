/*
 * Holds typed references to the views of the add-pet layout: a root ConstraintLayout, a button, an
 * image and two text views. Callers get an instance only through inflate or bind. inflate builds
 * the view tree and passes its root to bind. bind looks up each child by id and throws on the
 * first one it cannot find. All references are final, so a binding never points at other views
 * once created.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class ActivityPetAddPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button petFriendAddBtn;

  @NonNull
  public final ImageView petFriendHeadIcon;

  @NonNull
  public final TextView petFriendNameText;

  @NonNull
  public final TextView petFriendStateTipsText;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * argument is non-null.
   */
  private ActivityPetAddPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button petFriendAddBtn, @NonNull ImageView petFriendHeadIcon,
      @NonNull TextView petFriendNameText, @NonNull TextView petFriendStateTipsText) {
    this.rootView = rootView;
    this.petFriendAddBtn = petFriendAddBtn;
    this.petFriendHeadIcon = petFriendHeadIcon;
    this.petFriendNameText = petFriendNameText;
    this.petFriendStateTipsText = petFriendStateTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetAddPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetAddPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params that suit it, and the attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_pet_add_pet, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetAddPetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.pet_friend_add_btn;
      Button petFriendAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (petFriendAddBtn == null) {
        break missingId;
      }

      id = R.id.pet_friend_head_icon;
      ImageView petFriendHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (petFriendHeadIcon == null) {
        break missingId;
      }

      id = R.id.pet_friend_name_text;
      TextView petFriendNameText = ViewBindings.findChildViewById(rootView, id);
      if (petFriendNameText == null) {
        break missingId;
      }

      id = R.id.pet_friend_state_tips_text;
      TextView petFriendStateTipsText = ViewBindings.findChildViewById(rootView, id);
      if (petFriendStateTipsText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityPetAddPetBinding((ConstraintLayout) rootView, petFriendAddBtn,
          petFriendHeadIcon, petFriendNameText, petFriendStateTipsText);
    }
    // id still holds the lookup that failed. If the button and image are found but the name text
    // is not, the message names pet_friend_name_text in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
