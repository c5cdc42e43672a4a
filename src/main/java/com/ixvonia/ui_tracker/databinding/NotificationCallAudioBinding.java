/*
 * Binds the notification_call_audio layout, a RelativeLayout with two Buttons and two TextViews,
 * to final fields; the root is also exposed as rlOpenAudioCall. inflate passes the inflated root
 * to bind. bind finds the four children by id in field order and throws, naming the first absent
 * id, so the binding is built only when all are present.
 */
package com.ixvonia.ui_tracker.databinding;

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

import com.ixvonia.ui_tracker.R;

public final class NotificationCallAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNotificationAudioOpen;

  @NonNull
  public final Button buttonNotificationHangUp;

  /**
   * Refers to the same RelativeLayout that getRoot returns. bind assigns it by casting rootView,
   * so no id lookup guards it.
   */
  @NonNull
  public final RelativeLayout rlOpenAudioCall;

  @NonNull
  public final TextView tvNotificationAudioCallTime;

  @NonNull
  public final TextView tvNotificationAudioCallTitle;

  private NotificationCallAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNotificationAudioOpen, @NonNull Button buttonNotificationHangUp,
      @NonNull RelativeLayout rlOpenAudioCall, @NonNull TextView tvNotificationAudioCallTime,
      @NonNull TextView tvNotificationAudioCallTitle) {
    this.rootView = rootView;
    this.buttonNotificationAudioOpen = buttonNotificationAudioOpen;
    this.buttonNotificationHangUp = buttonNotificationHangUp;
    this.rlOpenAudioCall = rlOpenAudioCall;
    this.tvNotificationAudioCallTime = tvNotificationAudioCallTime;
    this.tvNotificationAudioCallTitle = tvNotificationAudioCallTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCallAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns the RelativeLayout root that bind needs. The add
    // that follows is optional and, when requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_call_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallAudioBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run as button_notification_audio_open, button_notification_hang_up, then the two
    // TextViews. If the hang-up button is missing, id equals R.id.button_notification_hang_up at
    // the break, the root cast is skipped, and neither TextView is searched.
    missingId: {
      id = R.id.button_notification_audio_open;
      Button buttonNotificationAudioOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationAudioOpen == null) {
        break missingId;
      }

      id = R.id.button_notification_hang_up;
      Button buttonNotificationHangUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationHangUp == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup. A root that is not a RelativeLayout
      // throws ClassCastException here, after both buttons are found.
      RelativeLayout rlOpenAudioCall = (RelativeLayout) rootView;

      id = R.id.tv_notification_audio_call_time;
      TextView tvNotificationAudioCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAudioCallTime == null) {
        break missingId;
      }

      id = R.id.tv_notification_audio_call_title;
      TextView tvNotificationAudioCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAudioCallTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root goes in twice, as the private
      // root and as rlOpenAudioCall.
      return new NotificationCallAudioBinding((RelativeLayout) rootView, buttonNotificationAudioOpen,
          buttonNotificationHangUp, rlOpenAudioCall, tvNotificationAudioCallTime,
          tvNotificationAudioCallTitle);
    }
    // Resolves the failing id to its resource name so the NullPointerException message says which
    // required child the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
