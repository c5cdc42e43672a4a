/*
 * Binds the ui_personal_item_feedback_picture layout, a RelativeLayout root holding a delete
 * ImageView and a RoundImageView. The inflate overloads create the layout and call bind, which
 * resolves both children by id. If either child is missing, bind throws and names that id;
 * otherwise it returns a binding with both fields set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.sdk.pet.view.RoundImageView;

public final class UiPersonalItemFeedbackPictureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires a RelativeLayout here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Typed as RoundImageView, so the view with id iv_pic must be of that class for bind to succeed.
   */
  @NonNull
  public final RoundImageView ivPic;

  private UiPersonalItemFeedbackPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RoundImageView ivPic) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemFeedbackPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemFeedbackPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false; a null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ui_personal_item_feedback_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemFeedbackPictureBinding bind(@NonNull View rootView) {
    int id;
    // iv_delete is checked before iv_pic. Because id is assigned before each search, a break
    // reports whichever of the two was missing first.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      return new UiPersonalItemFeedbackPictureBinding((RelativeLayout) rootView, ivDelete, ivPic);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
