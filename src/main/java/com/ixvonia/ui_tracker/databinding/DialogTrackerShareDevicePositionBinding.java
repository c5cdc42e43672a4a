/*
 * Binds dialog_tracker_share_device_position: a LinearLayout root with one ImageView and four text
 * views. Callers inflate through either overload, and both hand the new tree to bind. bind finds
 * each child by id, in field order, and then either constructs the holder with all five views or
 * throws an exception carrying the resource name of the first view that is absent. All references
 * are final and set once, so the holder stays bound to the same views for its lifetime.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class DialogTrackerShareDevicePositionBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below refers to a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView in this holder; the other children are bound as TextView.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private; bind is its only caller and has already checked all five views for null.
   */
  private DialogTrackerShareDevicePositionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvFacebook, @NonNull TextView tvTitle,
      @NonNull TextView tvTwitter, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFacebook = tvFacebook;
    this.tvTitle = tvTitle;
    this.tvTwitter = tvTwitter;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerShareDevicePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach off, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerShareDevicePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_tracker_share_device_position, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerShareDevicePositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block to the shared error path, and id still holds the id
    // that failed.
    missingId: {
      // The first check is iv_close, so if that view is missing it is reported ahead of any
      // missing text view.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_twitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new DialogTrackerShareDevicePositionBinding((LinearLayout) rootView, ivClose, tvFacebook,
          tvTitle, tvTwitter, tvWechat);
    }
    // Reached only through a break; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on every field, as no partly filled holder is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
