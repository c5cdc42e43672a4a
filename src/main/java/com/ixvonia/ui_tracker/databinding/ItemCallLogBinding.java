/*
 * Gives typed access to the item_call_log layout: a ConstraintLayout root holding a call-type
 * icon, a RoundImageView header and two text views. Inflation always goes through bind. bind looks
 * up the four children in order and either returns the holder or throws with the resource name of
 * the first missing one.
 */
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

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;

public final class ItemCallLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCallType;

  @NonNull
  public final RoundImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemCallLogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCallType,
      @NonNull RoundImageView ivHeader, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCallType = ivCallType;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned root is the item itself and never the
    // parent.
    View root = inflater.inflate(R.layout.item_call_log, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallLogBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_call_type;
      ImageView ivCallType = ViewBindings.findChildViewById(rootView, id);
      if (ivCallType == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // findChildViewById is generic, so the declared RoundImageView type decides the cast. A view
      // with this ID but of another class throws ClassCastException rather than taking the
      // missing-view path.
      RoundImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The constructor arguments follow field order, with the root cast to ConstraintLayout only
      // at this point.
      return new ItemCallLogBinding((ConstraintLayout) rootView, ivCallType, ivHeader, tvName,
          tvTime);
    }
    // Reached only through a break, so id holds the last ID tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
