/*
 * Inflates or wraps the music playback layout and exposes its fourteen child views, from the
 * label, the control buttons and the progress bar to the time texts, as final fields under a
 * ConstraintLayout root. Both inflate overloads inflate without attaching, optionally add the view
 * to the parent, and then call bind. bind resolves every child by id in a fixed order and builds
 * the instance only when all are found. The first absent id stops the search and is reported
 * through a NullPointerException.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.sdk.pet.view.RoundImageView;
import com.ixvonia.ui_tracker.R;
import com.ixvonia.ui_tracker.ui.common.activity.music.view.CustomLabelView;

public final class FragmentPlayMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the project's CustomLabelView. The view at clv_label must be that class or a subclass,
   * or the assignment in bind fails its cast.
   */
  @NonNull
  public final CustomLabelView clvLabel;

  @NonNull
  public final ImageView ivPlayMusicFavorite;

  @NonNull
  public final ImageView ivPlayMusicModel;

  @NonNull
  public final ImageView ivPlayMusicNext;

  @NonNull
  public final ImageView ivPlayMusicPre;

  @NonNull
  public final ImageView ivPlayMusicStatus;

  /**
   * Typed as ConstraintLayout. Whatever view carries ll_play_music_head must be one, because the
   * generic lookup result is cast to the declared type when it is assigned.
   */
  @NonNull
  public final ConstraintLayout llPlayMusicHead;

  /**
   * The ProgressBar shown next to the time texts. This binding sets none of its values and only
   * holds the reference.
   */
  @NonNull
  public final ProgressBar pbMusicProgress;

  @NonNull
  public final RoundImageView rivMusicHead;

  @NonNull
  public final TextView tvMusicComposer;

  @NonNull
  public final TextView tvMusicLyricist;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicProgressTime;

  @NonNull
  public final TextView tvMusicTotalTime;

  /**
   * Private, so bind is the only path to an instance and each field is non-null by the time the
   * constructor runs.
   */
  private FragmentPlayMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLabelView clvLabel, @NonNull ImageView ivPlayMusicFavorite,
      @NonNull ImageView ivPlayMusicModel, @NonNull ImageView ivPlayMusicNext,
      @NonNull ImageView ivPlayMusicPre, @NonNull ImageView ivPlayMusicStatus,
      @NonNull ConstraintLayout llPlayMusicHead, @NonNull ProgressBar pbMusicProgress,
      @NonNull RoundImageView rivMusicHead, @NonNull TextView tvMusicComposer,
      @NonNull TextView tvMusicLyricist, @NonNull TextView tvMusicName,
      @NonNull TextView tvMusicProgressTime, @NonNull TextView tvMusicTotalTime) {
    this.rootView = rootView;
    this.clvLabel = clvLabel;
    this.ivPlayMusicFavorite = ivPlayMusicFavorite;
    this.ivPlayMusicModel = ivPlayMusicModel;
    this.ivPlayMusicNext = ivPlayMusicNext;
    this.ivPlayMusicPre = ivPlayMusicPre;
    this.ivPlayMusicStatus = ivPlayMusicStatus;
    this.llPlayMusicHead = llPlayMusicHead;
    this.pbMusicProgress = pbMusicProgress;
    this.rivMusicHead = rivMusicHead;
    this.tvMusicComposer = tvMusicComposer;
    this.tvMusicLyricist = tvMusicLyricist;
    this.tvMusicName = tvMusicName;
    this.tvMusicProgressTime = tvMusicProgressTime;
    this.tvMusicTotalTime = tvMusicTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so layout params from a parent are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root itself. When attachToParent is
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayMusicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run top to bottom. If both iv_play_music_next and tv_music_name were absent, the
      // search would stop at iv_play_music_next, and only that id would appear in the message.
      id = R.id.clv_label;
      CustomLabelView clvLabel = ViewBindings.findChildViewById(rootView, id);
      if (clvLabel == null) {
        break missingId;
      }

      id = R.id.iv_play_music_favorite;
      ImageView ivPlayMusicFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicFavorite == null) {
        break missingId;
      }

      id = R.id.iv_play_music_model;
      ImageView ivPlayMusicModel = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicModel == null) {
        break missingId;
      }

      id = R.id.iv_play_music_next;
      ImageView ivPlayMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicNext == null) {
        break missingId;
      }

      id = R.id.iv_play_music_pre;
      ImageView ivPlayMusicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicPre == null) {
        break missingId;
      }

      id = R.id.iv_play_music_status;
      // Each lookup takes the view's declared type. A view with a matching id but an unrelated
      // class fails its cast here instead of being reported as missing.
      ImageView ivPlayMusicStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMusicStatus == null) {
        break missingId;
      }

      id = R.id.ll_play_music_head;
      ConstraintLayout llPlayMusicHead = ViewBindings.findChildViewById(rootView, id);
      if (llPlayMusicHead == null) {
        break missingId;
      }

      id = R.id.pb_music_progress;
      ProgressBar pbMusicProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbMusicProgress == null) {
        break missingId;
      }

      id = R.id.riv_music_head;
      // RoundImageView comes from a separate view package. The layout must use that class at
      // riv_music_head for this assignment to succeed.
      RoundImageView rivMusicHead = ViewBindings.findChildViewById(rootView, id);
      if (rivMusicHead == null) {
        break missingId;
      }

      id = R.id.tv_music_composer;
      TextView tvMusicComposer = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicComposer == null) {
        break missingId;
      }

      id = R.id.tv_music_lyricist;
      TextView tvMusicLyricist = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicLyricist == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_progress_time;
      TextView tvMusicProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_music_total_time;
      TextView tvMusicTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTotalTime == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root passes all fourteen child lookups
      // and then fails with a ClassCastException.
      return new FragmentPlayMusicBinding((ConstraintLayout) rootView, clvLabel,
          ivPlayMusicFavorite, ivPlayMusicModel, ivPlayMusicNext, ivPlayMusicPre, ivPlayMusicStatus,
          llPlayMusicHead, pbMusicProgress, rivMusicHead, tvMusicComposer, tvMusicLyricist,
          tvMusicName, tvMusicProgressTime, tvMusicTotalTime);
    }
    // getResourceName gives the id's full package:type/name form, which is what the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
