/*
 * Binds the views of the ui_tracker_dialog_sel_breed layout, a pet-type picker with three radio
 * buttons, their RadioGroup, a label and cancel/ensure TextViews, under a LinearLayout root. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the seven children
 * in a fixed order and builds the holder only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. Reading or changing the radio selection is
 * left to callers through the exposed fields.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class UiTrackerDialogSelBreedBinding implements ViewBinding {
  /**
   * A LinearLayout, not a ConstraintLayout, so getRoot() below is typed accordingly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbCat;

  @NonNull
  public final RadioButton rbDog;

  @NonNull
  public final RadioButton rbOther;

  /**
   * rgPetType and the three RadioButtons are separate lookups. bind does not check that the
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgPetType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvPetType;

  private UiTrackerDialogSelBreedBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbCat, @NonNull RadioButton rbDog, @NonNull RadioButton rbOther,
      @NonNull RadioGroup rgPetType, @NonNull TextView tvCancel, @NonNull TextView tvEnsure,
      @NonNull TextView tvPetType) {
    this.rootView = rootView;
    this.rbCat = rbCat;
    this.rbDog = rbDog;
    this.rbOther = rbOther;
    this.rgPetType = rgPetType;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvPetType = tvPetType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTrackerDialogSelBreedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a container or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTrackerDialogSelBreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true with a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.ui_tracker_dialog_sel_breed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTrackerDialogSelBreedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rb_cat;
      // Each child is found by id among rootView's descendants and implicitly cast. A view of
      // another class under the same id throws ClassCastException instead of reaching the
      // missing-id path.
      RadioButton rbCat = ViewBindings.findChildViewById(rootView, id);
      if (rbCat == null) {
        break missingId;
      }

      id = R.id.rb_dog;
      RadioButton rbDog = ViewBindings.findChildViewById(rootView, id);
      if (rbDog == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rg_pet_type;
      RadioGroup rgPetType = ViewBindings.findChildViewById(rootView, id);
      if (rgPetType == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_pet_type;
      TextView tvPetType = ViewBindings.findChildViewById(rootView, id);
      if (tvPetType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed. A root of another
      // type then fails with ClassCastException.
      return new UiTrackerDialogSelBreedBinding((LinearLayout) rootView, rbCat, rbDog, rbOther,
          rgPetType, tvCancel, tvEnsure, tvPetType);
    }
    // For example, if tv_ensure is absent, the first five lookups succeed, id is left at
    // R.id.tv_ensure, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
