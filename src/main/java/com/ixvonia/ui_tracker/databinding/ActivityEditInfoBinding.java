/*
 * Binds the activity_edit_info layout to typed fields: a NestedScrollView root with one Button,
 * three ConstraintLayouts, a RelativeLayout, five image views, fifteen TextViews and six plain
 * Views. The inflate overloads pass the inflated tree to bind, and bind can also wrap a tree the
 * caller already holds. bind looks the 31 children up one by one in alphabetical order of their
 * ids and passes them to the private constructor only when all are present. Otherwise it stops at
 * the first missing id and throws NullPointerException with that id's resource name.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.view.device_card.widget.CircleImageView;
import com.ixvonia.ui_tracker.R;

public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * getRoot returns this NestedScrollView, and bind casts the given root to that class, so a
   * layout with another top-level element throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btn_save is the first id checked, so a layout missing it fails before any other lookup, and
   * the view there must be a Button or a subclass of it.
   */
  @NonNull
  public final Button btnSave;

  /**
   * These containers are bound as ConstraintLayouts; the views inside them are still found by
   * bind, because its search covers every descendant of the root, not only its direct children.
   */
  @NonNull
  public final ConstraintLayout clPetInfoContent;

  @NonNull
  public final ConstraintLayout clPetInfoContent2;

  @NonNull
  public final ConstraintLayout clPetNameInfo;

  @NonNull
  public final ImageView ivGenderArrow;

  /**
   * Both CircleImageView fields use that class as the lookup's target type, so iv_header and
   * iv_pet_avatar_info must hold that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivPetAvatarArrow;

  @NonNull
  public final CircleImageView ivPetAvatarInfo;

  @NonNull
  public final ImageView ivPetGenderInfo;

  /**
   * If the container at rl_pet_variety changes class, this field's type must change too, or the
   * typed lookup in bind fails.
   */
  @NonNull
  public final RelativeLayout rlPetVariety;

  /**
   * Every TextView below is required; bind checks them in alphabetical order of their ids, and
   * that order decides which one a missing-view report names.
   */
  @NonNull
  public final TextView tvPetAvatarInfoTitle;

  @NonNull
  public final TextView tvPetBirthInfo;

  @NonNull
  public final TextView tvPetBirthInfoTitle;

  @NonNull
  public final TextView tvPetGenderInfoTitle;

  @NonNull
  public final TextView tvPetNameInfo;

  @NonNull
  public final TextView tvPetNameInfoTitle;

  @NonNull
  public final TextView tvPetSterilizationInfo;

  @NonNull
  public final TextView tvPetSterilizationInfoTitle;

  @NonNull
  public final TextView tvPetTypeInfo;

  @NonNull
  public final TextView tvPetTypeInfoTitle;

  @NonNull
  public final TextView tvPetVarietyInfo;

  @NonNull
  public final TextView tvPetVarietyInfoTitle;

  @NonNull
  public final TextView tvPetWeightInfo;

  @NonNull
  public final TextView tvPetWeightInfoTitle;

  @NonNull
  public final TextView tvRequiredInfo;

  /**
   * The vLine fields are typed as plain View, so a view of any class passes at these ids and only
   * their presence is checked.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final View vLine7;

  /**
   * Takes the root plus 31 children in the order bind finds them. Many parameters share a type, so
   * a swapped argument in the call at the end of bind would still compile and silently bind the
   * wrong view; both lists must stay aligned.
   */
  private ActivityEditInfoBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clPetInfoContent, @NonNull ConstraintLayout clPetInfoContent2,
      @NonNull ConstraintLayout clPetNameInfo, @NonNull ImageView ivGenderArrow,
      @NonNull CircleImageView ivHeader, @NonNull ImageView ivPetAvatarArrow,
      @NonNull CircleImageView ivPetAvatarInfo, @NonNull ImageView ivPetGenderInfo,
      @NonNull RelativeLayout rlPetVariety, @NonNull TextView tvPetAvatarInfoTitle,
      @NonNull TextView tvPetBirthInfo, @NonNull TextView tvPetBirthInfoTitle,
      @NonNull TextView tvPetGenderInfoTitle, @NonNull TextView tvPetNameInfo,
      @NonNull TextView tvPetNameInfoTitle, @NonNull TextView tvPetSterilizationInfo,
      @NonNull TextView tvPetSterilizationInfoTitle, @NonNull TextView tvPetTypeInfo,
      @NonNull TextView tvPetTypeInfoTitle, @NonNull TextView tvPetVarietyInfo,
      @NonNull TextView tvPetVarietyInfoTitle, @NonNull TextView tvPetWeightInfo,
      @NonNull TextView tvPetWeightInfoTitle, @NonNull TextView tvRequiredInfo,
      @NonNull View vLine1, @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5,
      @NonNull View vLine6, @NonNull View vLine7) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clPetInfoContent = clPetInfoContent;
    this.clPetInfoContent2 = clPetInfoContent2;
    this.clPetNameInfo = clPetNameInfo;
    this.ivGenderArrow = ivGenderArrow;
    this.ivHeader = ivHeader;
    this.ivPetAvatarArrow = ivPetAvatarArrow;
    this.ivPetAvatarInfo = ivPetAvatarInfo;
    this.ivPetGenderInfo = ivPetGenderInfo;
    this.rlPetVariety = rlPetVariety;
    this.tvPetAvatarInfoTitle = tvPetAvatarInfoTitle;
    this.tvPetBirthInfo = tvPetBirthInfo;
    this.tvPetBirthInfoTitle = tvPetBirthInfoTitle;
    this.tvPetGenderInfoTitle = tvPetGenderInfoTitle;
    this.tvPetNameInfo = tvPetNameInfo;
    this.tvPetNameInfoTitle = tvPetNameInfoTitle;
    this.tvPetSterilizationInfo = tvPetSterilizationInfo;
    this.tvPetSterilizationInfoTitle = tvPetSterilizationInfoTitle;
    this.tvPetTypeInfo = tvPetTypeInfo;
    this.tvPetTypeInfoTitle = tvPetTypeInfoTitle;
    this.tvPetVarietyInfo = tvPetVarietyInfo;
    this.tvPetVarietyInfoTitle = tvPetVarietyInfoTitle;
    this.tvPetWeightInfo = tvPetWeightInfo;
    this.tvPetWeightInfoTitle = tvPetWeightInfoTitle;
    this.tvRequiredInfo = tvRequiredInfo;
    this.vLine1 = vLine1;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vLine7 = vLine7;
  }

  /**
   * The covariant return type lets callers use the NestedScrollView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, so a true attachToParent with a null parent
    // throws NullPointerException there, before bind runs.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by name.
    int id;
    // With 31 lookups only the earliest failure surfaces: a layout lacking both tv_pet_weight_info
    // and v_line7 reports tv_pet_weight_info, since it is checked first, and reports v_line7 only
    // once that first view exists.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_pet_info_content;
      ConstraintLayout clPetInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfoContent == null) {
        break missingId;
      }

      id = R.id.cl_pet_info_content2;
      ConstraintLayout clPetInfoContent2 = ViewBindings.findChildViewById(rootView, id);
      if (clPetInfoContent2 == null) {
        break missingId;
      }

      id = R.id.cl_pet_name_info;
      // The search runs only below the root passed in, so the same id elsewhere in the activity
      // does not interfere; within this tree the first view found with the id is bound.
      ConstraintLayout clPetNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPetNameInfo == null) {
        break missingId;
      }

      id = R.id.iv_gender_arrow;
      ImageView ivGenderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderArrow == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar_arrow;
      ImageView ivPetAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatarArrow == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar_info;
      CircleImageView ivPetAvatarInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatarInfo == null) {
        break missingId;
      }

      id = R.id.iv_pet_gender_info;
      ImageView ivPetGenderInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPetGenderInfo == null) {
        break missingId;
      }

      id = R.id.rl_pet_variety;
      RelativeLayout rlPetVariety = ViewBindings.findChildViewById(rootView, id);
      if (rlPetVariety == null) {
        break missingId;
      }

      id = R.id.tv_pet_avatar_info_title;
      TextView tvPetAvatarInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAvatarInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_birth_info;
      TextView tvPetBirthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBirthInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_birth_info_title;
      TextView tvPetBirthInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBirthInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_gender_info_title;
      TextView tvPetGenderInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetGenderInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_name_info;
      TextView tvPetNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNameInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_name_info_title;
      TextView tvPetNameInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNameInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_sterilization_info;
      TextView tvPetSterilizationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSterilizationInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_sterilization_info_title;
      TextView tvPetSterilizationInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSterilizationInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_type_info;
      TextView tvPetTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetTypeInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_type_info_title;
      TextView tvPetTypeInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetTypeInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_variety_info;
      TextView tvPetVarietyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVarietyInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_variety_info_title;
      TextView tvPetVarietyInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetVarietyInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight_info;
      TextView tvPetWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeightInfo == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight_info_title;
      TextView tvPetWeightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeightInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_required_info;
      TextView tvRequiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredInfo == null) {
        break missingId;
      }

      id = R.id.v_line1;
      // With a plain View target this lookup can fail only through an absent id, never through the
      // view's class.
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.v_line4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.v_line5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.v_line6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.v_line7;
      View vLine7 = ViewBindings.findChildViewById(rootView, id);
      if (vLine7 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires the top
      // element to be a NestedScrollView.
      return new ActivityEditInfoBinding((NestedScrollView) rootView, btnSave, clPetInfoContent,
          clPetInfoContent2, clPetNameInfo, ivGenderArrow, ivHeader, ivPetAvatarArrow,
          ivPetAvatarInfo, ivPetGenderInfo, rlPetVariety, tvPetAvatarInfoTitle, tvPetBirthInfo,
          tvPetBirthInfoTitle, tvPetGenderInfoTitle, tvPetNameInfo, tvPetNameInfoTitle,
          tvPetSterilizationInfo, tvPetSterilizationInfoTitle, tvPetTypeInfo, tvPetTypeInfoTitle,
          tvPetVarietyInfo, tvPetVarietyInfoTitle, tvPetWeightInfo, tvPetWeightInfoTitle,
          tvRequiredInfo, vLine1, vLine3, vLine4, vLine5, vLine6, vLine7);
    }
    // getResourceName resolves the R.id constant captured at the failed step into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
