/*
 * Binds the item_tracker_training_list layout, a ConstraintLayout row with two ImageViews and two
 * TextViews, to final fields. inflate produces the root and passes it to bind. bind resolves the
 * four children by id and constructs the binding only if every one is present; otherwise it
 * throws, naming the first id it could not find.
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

import com.ixvonia.ui_tracker.R;

public final class ItemTrackerTrainingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTraining;

  @NonNull
  public final ImageView ivTrainingDetails;

  @NonNull
  public final TextView tvTrainingState;

  @NonNull
  public final TextView tvTrainingTitle;

  private ItemTrackerTrainingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTraining, @NonNull ImageView ivTrainingDetails,
      @NonNull TextView tvTrainingState, @NonNull TextView tvTrainingTitle) {
    this.rootView = rootView;
    this.ivTraining = ivTraining;
    this.ivTrainingDetails = ivTrainingDetails;
    this.tvTrainingState = tvTrainingState;
    this.tvTrainingTitle = tvTrainingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackerTrainingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackerTrainingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the item's own root, which bind casts.
    // parent.addView runs only when attachToParent is true, so that case requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_tracker_training_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackerTrainingListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, from iv_training to tv_training_title. If iv_training_details is
    // missing, id is still R.id.iv_training_details at the break, and neither TextView is
    // searched.
    missingId: {
      id = R.id.iv_training;
      ImageView ivTraining = ViewBindings.findChildViewById(rootView, id);
      if (ivTraining == null) {
        break missingId;
      }

      id = R.id.iv_training_details;
      ImageView ivTrainingDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainingDetails == null) {
        break missingId;
      }

      id = R.id.tv_training_state;
      TextView tvTrainingState = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingState == null) {
        break missingId;
      }

      id = R.id.tv_training_title;
      TextView tvTrainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTitle == null) {
        break missingId;
      }

      // All four children were found. The cast requires a ConstraintLayout root, or it throws
      // ClassCastException.
      return new ItemTrackerTrainingListBinding((ConstraintLayout) rootView, ivTraining,
          ivTrainingDetails, tvTrainingState, tvTrainingTitle);
    }
    // The integer id is turned into its resource name so the exception message identifies which
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
