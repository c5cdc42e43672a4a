/*
 * Collects the eight views of the voice send layout behind one object: a button, a nested
 * ConstraintLayout, two images and four text views. Callers get an instance from inflate, which
 * creates the layout under an optional parent, or from bind, which accepts any root that already
 * holds that layout. bind resolves each child by id in a fixed order and throws
 * NullPointerException naming the first id it misses. Only after all eight succeed does it build
 * the instance, so the fields are never null.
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

public final class ActivityVoiceSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  /**
   * Found as a descendant of the root, so it is a different ConstraintLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clClickListen;

  @NonNull
  public final ImageView ivAudition;

  @NonNull
  public final ImageView ivRecordSuccess;

  @NonNull
  public final TextView tvClickListen;

  @NonNull
  public final TextView tvRecapture;

  @NonNull
  public final TextView tvRecordedSuccessfully;

  @NonNull
  public final TextView tvVoiceSendDevice;

  /**
   * Only stores the views as bind found them; being private, it is reached only through bind.
   */
  private ActivityVoiceSendBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull ConstraintLayout clClickListen, @NonNull ImageView ivAudition,
      @NonNull ImageView ivRecordSuccess, @NonNull TextView tvClickListen,
      @NonNull TextView tvRecapture, @NonNull TextView tvRecordedSuccessfully,
      @NonNull TextView tvVoiceSendDevice) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.clClickListen = clClickListen;
    this.ivAudition = ivAudition;
    this.ivRecordSuccess = ivRecordSuccess;
    this.tvClickListen = tvClickListen;
    this.tvRecapture = tvRecapture;
    this.tvRecordedSuccessfully = tvRecordedSuccessfully;
    this.tvVoiceSendDevice = tvVoiceSendDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the inflated layout params; the view is attached by addView, and only
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityVoiceSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceSendBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in constructor order, and a break at any step skips the ones after it, so a
    // layout missing several ids reports only the first of them in this order.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_click_listen;
      ConstraintLayout clClickListen = ViewBindings.findChildViewById(rootView, id);
      if (clClickListen == null) {
        break missingId;
      }

      id = R.id.iv_audition;
      ImageView ivAudition = ViewBindings.findChildViewById(rootView, id);
      if (ivAudition == null) {
        break missingId;
      }

      id = R.id.iv_record_success;
      ImageView ivRecordSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordSuccess == null) {
        break missingId;
      }

      id = R.id.tv_click_listen;
      TextView tvClickListen = ViewBindings.findChildViewById(rootView, id);
      if (tvClickListen == null) {
        break missingId;
      }

      id = R.id.tv_recapture;
      TextView tvRecapture = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapture == null) {
        break missingId;
      }

      id = R.id.tv_recorded_successfully;
      TextView tvRecordedSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordedSuccessfully == null) {
        break missingId;
      }

      id = R.id.tv_voice_send_device;
      TextView tvVoiceSendDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSendDevice == null) {
        break missingId;
      }

      // Reached with all eight views found; rootView is cast here, so a root of another type fails
      // with ClassCastException instead of the missing-view error.
      return new ActivityVoiceSendBinding((ConstraintLayout) rootView, btnSend, clClickListen,
          ivAudition, ivRecordSuccess, tvClickListen, tvRecapture, tvRecordedSuccessfully,
          tvVoiceSendDevice);
    }
    // Example: with btn_send through tv_recapture present and tv_recorded_successfully missing, id
    // ends as R.id.tv_recorded_successfully and tv_voice_send_device is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
