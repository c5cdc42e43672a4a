/*
 * Binds the item_requirement_training layout, a ConstraintLayout root with six required child
 * views: a play icon, a cover image of the custom RoundImageView2 type, a Switch and three
 * TextViews. inflate creates the tree and passes it to bind; bind can also take a tree built
 * elsewhere. The lookups run in a fixed order and stop at the first missing id, which is turned
 * into its resource name for the thrown NullPointerException, so only one missing view is reported
 * per failure.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;
import com.ixvonia.ui_tracker.util.RoundImageView2;

/**
 * 需求训练
 */
public final class ItemRequirementTrainingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Declared with the custom RoundImageView2 type, so the view carrying this id in the layout must
   * be that class for bind to succeed.
   */
  @NonNull
  public final RoundImageView2 ivVideoCoverTraining;

  /**
   * A plain android.widget.Switch, so the view with this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final Switch petTrainingSwitch;

  @NonNull
  public final TextView tvTrainingContentRequirement;

  @NonNull
  public final TextView tvTrainingOfflineTitle;

  @NonNull
  public final TextView tvTrainingTitle;

  private ItemRequirementTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull RoundImageView2 ivVideoCoverTraining,
      @NonNull Switch petTrainingSwitch, @NonNull TextView tvTrainingContentRequirement,
      @NonNull TextView tvTrainingOfflineTitle, @NonNull TextView tvTrainingTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivVideoCoverTraining = ivVideoCoverTraining;
    this.petTrainingSwitch = petTrainingSwitch;
    this.tvTrainingContentRequirement = tvTrainingContentRequirement;
    this.tvTrainingOfflineTitle = tvTrainingOfflineTitle;
    this.tvTrainingTitle = tvTrainingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRequirementTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: null parent, nothing attached, no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequirementTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added afterwards by hand, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_requirement_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequirementTrainingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its id before searching, so a break leaves id naming the first view that
    // could not be found. If iv_play and iv_video_cover_training are found but pet_training_switch
    // is not, the exception names pet_training_switch and the three later ids are never checked.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts to RoundImageView2; a view of
      // another class under this id throws ClassCastException rather than breaking out.
      id = R.id.iv_video_cover_training;
      RoundImageView2 ivVideoCoverTraining = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCoverTraining == null) {
        break missingId;
      }

      // Same typed-lookup rule: a null result breaks out, a view of the wrong class throws
      // ClassCastException.
      id = R.id.pet_training_switch;
      Switch petTrainingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (petTrainingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_training_content_requirement;
      TextView tvTrainingContentRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingContentRequirement == null) {
        break missingId;
      }

      id = R.id.tv_training_offline_title;
      TextView tvTrainingOfflineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingOfflineTitle == null) {
        break missingId;
      }

      id = R.id.tv_training_title;
      TextView tvTrainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the root must be a ConstraintLayout or
      // the cast throws.
      return new ItemRequirementTrainingBinding((ConstraintLayout) rootView, ivPlay,
          ivVideoCoverTraining, petTrainingSwitch, tvTrainingContentRequirement,
          tvTrainingOfflineTitle, tvTrainingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
