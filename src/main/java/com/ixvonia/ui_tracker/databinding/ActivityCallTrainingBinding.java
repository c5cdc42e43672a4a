/*
 * Gives typed access to the activity_call_training layout: a ScrollView root holding two image
 * views, a Switch and three TextViews. Instances come only from bind, called directly or through
 * the inflate overloads. bind checks six ids in a fixed order and either returns a binding with
 * every field set or throws NullPointerException naming the first id it could not find.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;
import com.ixvonia.ui_tracker.util.RoundImageView2;

public final class ActivityCallTrainingBinding implements ViewBinding {
  /**
   * Because the root is a ScrollView, getRoot returns that type and bind casts to it; a layout
   * with another top-level class throws ClassCastException in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The view under iv_video_cover must be a RoundImageView2 or a subclass of it, otherwise the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView2 ivVideoCover;

  @NonNull
  public final Switch petTrainingSwitch;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTrainingContent;

  @NonNull
  public final TextView tvTrainingTitle;

  /**
   * Private, so instances are built only after bind has found every argument.
   */
  private ActivityCallTrainingBinding(@NonNull ScrollView rootView, @NonNull ImageView ivPlay,
      @NonNull RoundImageView2 ivVideoCover, @NonNull Switch petTrainingSwitch,
      @NonNull TextView tvNext, @NonNull TextView tvTrainingContent,
      @NonNull TextView tvTrainingTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideoCover = ivVideoCover;
    this.petTrainingSwitch = petTrainingSwitch;
    this.tvNext = tvNext;
    this.tvTrainingContent = tvTrainingContent;
    this.tvTrainingTitle = tvTrainingTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind must search from; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_call_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallTrainingBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by name.
    int id;
    // Each lookup has the same shape: assign id, search, break on null. A new required view must
    // keep that shape and assign id before its search, or its failure would be reported under the
    // previous view's name.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundImageView2 ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.pet_training_switch;
      Switch petTrainingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (petTrainingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_training_content;
      TextView tvTrainingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingContent == null) {
        break missingId;
      }

      id = R.id.tv_training_title;
      TextView tvTrainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTitle == null) {
        break missingId;
      }

      return new ActivityCallTrainingBinding((ScrollView) rootView, ivPlay, ivVideoCover,
          petTrainingSwitch, tvNext, tvTrainingContent, tvTrainingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
