/*
 * Binds the personal_dialog_custom_ringtone layout, which has a ConstraintLayout root and includes
 * a WaveView from the pet SDK. Callers get an instance by inflating the layout or by passing an
 * existing root to bind. Both routes resolve every child by ID in a fixed order inside bind. The
 * resulting object keeps those views in final fields and exposes the root through getRoot. If one
 * required child cannot be found, construction fails with a NullPointerException whose message
 * names that child's resource, so no partly filled binding is ever returned.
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

public final class PersonalDialogCustomRingtoneBinding implements ViewBinding {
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

  /**
   * The lookup in bind assigns the found view to this exact class. A view with this ID but a
   * different class fails with ClassCastException, not a null result.
   */
  @NonNull
  public final WaveView wvRingtone;

  private PersonalDialogCustomRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRing, @NonNull FrameLayout flRingtone, @NonNull ImageView ivRing,
      @NonNull ImageView ivRingtoneClose, @NonNull ImageView ivTagDevice, @NonNull TextView tvRing,
      @NonNull TextView tvRingTheBell, @NonNull TextView tvTitle, @NonNull WaveView wvRingtone) {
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
  public static PersonalDialogCustomRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes from XML are dropped. Pass the target container to
    // keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDialogCustomRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that the return value is the layout root, not the
    // parent container.
    View root = inflater.inflate(R.layout.personal_dialog_custom_ringtone, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDialogCustomRingtoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit path for all nine lookups. Any null result jumps past the
    // return, and id then holds the ID that failed. Earlier checks win. For example, if cl_ring
    // and wv_ringtone are both missing, cl_ring is reported.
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

      // This is the last check, so a missing wave view is reported only when all eight earlier
      // children were found.
      id = R.id.wv_ringtone;
      WaveView wvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (wvRingtone == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-ConstraintLayout root throws ClassCastException
      // only after every child check has passed.
      return new PersonalDialogCustomRingtoneBinding((ConstraintLayout) rootView, clRing, flRingtone,
          ivRing, ivRingtoneClose, ivTagDevice, tvRing, tvRingTheBell, tvTitle, wvRingtone);
    }
    // The numeric ID is mapped back to its package-qualified resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
