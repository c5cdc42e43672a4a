/*
 * Binds the custom-ringtone dialog, including a WaveView, to nine public view fields plus its
 * ConstraintLayout root. The inflate overloads create the tree from
 * R.layout.dialog_tracker_custom_ringtone and call bind. bind looks up each view under the root,
 * stops at the first one it cannot find, and otherwise passes all nine to the private constructor.
 * Because the fields are final and set once, each instance stays tied to the one view tree it was
 * bound to.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.animation.WaveView;
import com.ixvonia.ui_tracker.R;

public final class DialogTrackerCustomRingtoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRing;

  @NonNull
  public final FrameLayout flRingtone;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final ImageView ivRingtoneClose;

  @NonNull
  public final ImageView ivTagDevice;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvRingTheBell;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WaveView wvRingtone;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null.
   */
  private DialogTrackerCustomRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRing, @NonNull FrameLayout flRingtone,
      @NonNull ImageView ivRing, @NonNull ImageView ivRingtoneClose,
      @NonNull ImageView ivTagDevice, @NonNull TextView tvRing, @NonNull TextView tvRingTheBell,
      @NonNull TextView tvTitle, @NonNull WaveView wvRingtone) {
    this.rootView = rootView;
    this.clRing = clRing;
    this.flRingtone = flRingtone;
    this.ivRing = ivRing;
    this.ivRingtoneClose = ivRingtoneClose;
    this.ivTagDevice = ivTagDevice;
    this.tvRing = tvRing;
    this.tvRingTheBell = tvRingTheBell;
    this.tvTitle = tvTitle;
    this.wvRingtone = wvRingtone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackerCustomRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a standalone tree with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackerCustomRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view is added separately
    // below. This way bind always receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_tracker_custom_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackerCustomRingtoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all nine checks: any null lookup breaks straight
    // to the error path, skipping the constructor.
    missingId: {
      id = R.id.cl_ring;
      ConstraintLayout clRing = ViewBindings.findChildViewById(rootView, id);
      if (clRing == null) {
        break missingId;
      }

      id = R.id.fl_ringtone;
      FrameLayout flRingtone = ViewBindings.findChildViewById(rootView, id);
      if (flRingtone == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.iv_ringtone_close;
      ImageView ivRingtoneClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRingtoneClose == null) {
        break missingId;
      }

      id = R.id.iv_tag_device;
      ImageView ivTagDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivTagDevice == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = ViewBindings.findChildViewById(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.tv_ring_the_bell;
      TextView tvRingTheBell = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTheBell == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_ringtone;
      // The generic lookup is cast on assignment, so the view with this id must be a WaveView or a
      // ClassCastException is thrown.
      WaveView wvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (wvRingtone == null) {
        break missingId;
      }

      return new DialogTrackerCustomRingtoneBinding((ConstraintLayout) rootView, clRing, flRingtone,
          ivRing, ivRingtoneClose, ivTagDevice, tvRing, tvRingTheBell, tvTitle, wvRingtone);
    }
    // With, say, iv_tag_device absent, id is R.id.iv_tag_device here and its full resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
