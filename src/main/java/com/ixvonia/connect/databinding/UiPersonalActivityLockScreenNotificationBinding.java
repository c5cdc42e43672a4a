/*
 * Binds ui_personal_activity_lock_screen_notification, whose root is a RelativeLayout, to two
 * Buttons and two TextViews. inflate builds the tree and calls bind. bind looks up btn_one,
 * btn_two, tv_content and tv_title in that order and builds the binding only after all four are
 * found. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. The root type is checked last, when the root is cast for the constructor.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityLockScreenNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnTwo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private UiPersonalActivityLockScreenNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOne, @NonNull Button btnTwo, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityLockScreenNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityLockScreenNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_personal_activity_lock_screen_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityLockScreenNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Search order decides the message. With btn_two and tv_title both absent, the block breaks
      // at btn_two and tv_title is never searched.
      id = R.id.btn_one;
      Button btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_two;
      Button btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The result is only cast to TextView, so a Button or EditText under this id would also
      // bind, since both extend TextView.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UiPersonalActivityLockScreenNotificationBinding((RelativeLayout) rootView, btnOne,
          btnTwo, tvContent, tvTitle);
    }
    // id holds the failed lookup's id, because each id is set just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
