/*
 * Gives typed, direct access to the views of the notification_pet_music layout, whose root is a
 * LinearLayout. There are two ways in. The inflate methods build a new view tree, and bind wraps a
 * tree that already exists. Both paths end in bind, which finds each child once by ID and passes
 * them all to the private constructor, so later access needs no more lookups. A binding is
 * returned only when every required child exists. Otherwise bind throws a NullPointerException
 * that names the first missing ID.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class NotificationPetMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationMusicIcon;

  @NonNull
  public final TextView notificationMusicName;

  @NonNull
  public final LinearLayout notificationMusicRoot;

  @NonNull
  public final TextView notificationMusicTime;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvPlayTime;

  private NotificationPetMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationMusicIcon, @NonNull TextView notificationMusicName,
      @NonNull LinearLayout notificationMusicRoot, @NonNull TextView notificationMusicTime,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPlayDuration,
      @NonNull TextView tvPlayTime) {
    this.rootView = rootView;
    this.notificationMusicIcon = notificationMusicIcon;
    this.notificationMusicName = notificationMusicName;
    this.notificationMusicRoot = notificationMusicRoot;
    this.notificationMusicTime = notificationMusicTime;
    this.progressBar = progressBar;
    this.tvPlayDuration = tvPlayDuration;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPetMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout attributes are not turned into
    // LayoutParams. Use the three-argument form when the view will be placed in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPetMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. That way it returns the layout root instead of
    // the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.notification_pet_music, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPetMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup. A null result breaks out of this block, and
    // id then still names the missing view. Lookups run top to bottom and stop at the first gap.
    // For example, if progress_bar and tv_play_time are both absent, only progress_bar is
    // reported.
    missingId: {
      id = R.id.notification_music_icon;
      ImageView notificationMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationMusicIcon == null) {
        break missingId;
      }

      id = R.id.notification_music_name;
      TextView notificationMusicName = ViewBindings.findChildViewById(rootView, id);
      if (notificationMusicName == null) {
        break missingId;
      }

      // The root fills this role directly. The cast throws ClassCastException if rootView is not a
      // LinearLayout.
      LinearLayout notificationMusicRoot = (LinearLayout) rootView;

      id = R.id.notification_music_time;
      TextView notificationMusicTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationMusicTime == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_play_duration;
      TextView tvPlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      return new NotificationPetMusicBinding((LinearLayout) rootView, notificationMusicIcon,
          notificationMusicName, notificationMusicRoot, notificationMusicTime, progressBar,
          tvPlayDuration, tvPlayTime);
    }
    // This turns the missing numeric ID back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
