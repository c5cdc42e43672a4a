/*
 * Binds the popupwindow_pet_add_friend layout, a ConstraintLayout holding three required
 * TextViews. The inflate overloads build the tree and hand its root to bind. bind finds each text
 * view by ID and stores it in a final field, and throws a NullPointerException naming the first ID
 * it cannot find.
 */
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

import com.ixvonia.ui_tracker.R;

public final class PopupwindowPetAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddFriendLookUp;

  @NonNull
  public final TextView tvAddFriendNotifyPetName;

  @NonNull
  public final TextView tvAddFriendTitle;

  private PopupwindowPetAddFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddFriendLookUp, @NonNull TextView tvAddFriendNotifyPetName,
      @NonNull TextView tvAddFriendTitle) {
    this.rootView = rootView;
    this.tvAddFriendLookUp = tvAddFriendLookUp;
    this.tvAddFriendNotifyPetName = tvAddFriendNotifyPetName;
    this.tvAddFriendTitle = tvAddFriendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPetAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPetAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below so that root is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.popupwindow_pet_add_friend, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPetAddFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being looked up, so a break leaves the missing one for the message. Only
    // the first absent view is reported.
    missingId: {
      id = R.id.tv_add_friend_look_up;
      TextView tvAddFriendLookUp = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendLookUp == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_notify_pet_name;
      TextView tvAddFriendNotifyPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendNotifyPetName == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_title;
      TextView tvAddFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here.
      return new PopupwindowPetAddFriendBinding((ConstraintLayout) rootView, tvAddFriendLookUp,
          tvAddFriendNotifyPetName, tvAddFriendTitle);
    }
    // The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
