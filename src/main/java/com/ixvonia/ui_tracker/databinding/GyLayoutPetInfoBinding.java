/*
 * Ties the gy_layout_pet_info layout to one typed field per required child view. inflate builds
 * the view tree and passes its root to bind, which looks up every child id in a fixed order under
 * that root. Either every lookup succeeds and the constructor stores the views, or bind stops at
 * the first id with no view and throws NullPointerException naming it. The root must be a
 * LinearLayout, and each found view must match its field's class, including the SDK's
 * RoundImageView under iv_head.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

import com.ixvonia.sdk.pet.view.RoundImageView;

/**
 * View binding for gy_layout_pet_info. Every field is non-null once bind succeeds.
 */
public final class GyLayoutPetInfoBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out by getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds the three EditText views; nothing here reads, parses or checks the age, name
   * or weight text they hold.
   */
  @NonNull
  public final EditText etPetAge;

  @NonNull
  public final EditText etPetName;

  @NonNull
  public final EditText etPetWeight;

  @NonNull
  public final ImageView ivGg;

  /**
   * Declared with the SDK class RoundImageView, so the view under iv_head must be that class or a
   * subclass. A plain ImageView there makes bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivHeadPhoto;

  @NonNull
  public final ImageView ivMm;

  @NonNull
  public final ImageView ivNewHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSterilization;

  /**
   * Each field name is its id in camel case (ll_pet_type gives llPetType, ly_edit gives lyEdit),
   * so renaming an id in the layout renames the field that callers use.
   */
  @NonNull
  public final LinearLayout llPetType;

  @NonNull
  public final LinearLayout llSterilization;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final LinearLayout lyEditAge;

  @NonNull
  public final LinearLayout lyEditBrand;

  @NonNull
  public final LinearLayout lyEditHead;

  @NonNull
  public final LinearLayout lyEditName;

  @NonNull
  public final LinearLayout lyEditSex;

  @NonNull
  public final LinearLayout lyEditWeight;

  @NonNull
  public final LinearLayout lyEnsure;

  @NonNull
  public final LinearLayout lyGg;

  @NonNull
  public final LinearLayout lyMm;

  @NonNull
  public final LinearLayout lyNew;

  @NonNull
  public final LinearLayout lyNotHead;

  @NonNull
  public final LinearLayout lySuccess;

  @NonNull
  public final RadioButton rbCat;

  @NonNull
  public final RadioButton rbDog;

  /**
   * The radio group and the buttons rbCat and rbDog are each found by their own id; bind never
   * checks that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgPetType;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetAgeTitle;

  @NonNull
  public final TextView tvPetName;

  @NonNull
  public final TextView tvPetNameTitle;

  @NonNull
  public final TextView tvPetSex;

  @NonNull
  public final TextView tvPetSexTitle;

  @NonNull
  public final TextView tvPetType;

  @NonNull
  public final TextView tvPetWeight;

  @NonNull
  public final TextView tvPetWeightTitle;

  @NonNull
  public final TextView tvPhotoHint;

  @NonNull
  public final TextView tvSelectedPetType;

  @NonNull
  public final TextView tvSex;

  /**
   * Last field in the id order that bind follows; every field above is set from the lookup of its
   * matching id.
   */
  @NonNull
  public final TextView tvSuccess;

  private GyLayoutPetInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etPetAge,
      @NonNull EditText etPetName, @NonNull EditText etPetWeight, @NonNull ImageView ivGg,
      @NonNull RoundImageView ivHead, @NonNull ImageView ivHeadPhoto, @NonNull ImageView ivMm,
      @NonNull ImageView ivNewHead, @NonNull ImageView ivSex, @NonNull ImageView ivSterilization,
      @NonNull LinearLayout llPetType, @NonNull LinearLayout llSterilization,
      @NonNull LinearLayout lyEdit, @NonNull LinearLayout lyEditAge,
      @NonNull LinearLayout lyEditBrand, @NonNull LinearLayout lyEditHead,
      @NonNull LinearLayout lyEditName, @NonNull LinearLayout lyEditSex,
      @NonNull LinearLayout lyEditWeight, @NonNull LinearLayout lyEnsure,
      @NonNull LinearLayout lyGg, @NonNull LinearLayout lyMm, @NonNull LinearLayout lyNew,
      @NonNull LinearLayout lyNotHead, @NonNull LinearLayout lySuccess, @NonNull RadioButton rbCat,
      @NonNull RadioButton rbDog, @NonNull RadioGroup rgPetType, @NonNull TextView tvAge,
      @NonNull TextView tvConfirm, @NonNull TextView tvName, @NonNull TextView tvPetAge,
      @NonNull TextView tvPetAgeTitle, @NonNull TextView tvPetName,
      @NonNull TextView tvPetNameTitle, @NonNull TextView tvPetSex, @NonNull TextView tvPetSexTitle,
      @NonNull TextView tvPetType, @NonNull TextView tvPetWeight,
      @NonNull TextView tvPetWeightTitle, @NonNull TextView tvPhotoHint,
      @NonNull TextView tvSelectedPetType, @NonNull TextView tvSex, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.etPetAge = etPetAge;
    this.etPetName = etPetName;
    this.etPetWeight = etPetWeight;
    this.ivGg = ivGg;
    this.ivHead = ivHead;
    this.ivHeadPhoto = ivHeadPhoto;
    this.ivMm = ivMm;
    this.ivNewHead = ivNewHead;
    this.ivSex = ivSex;
    this.ivSterilization = ivSterilization;
    this.llPetType = llPetType;
    this.llSterilization = llSterilization;
    this.lyEdit = lyEdit;
    this.lyEditAge = lyEditAge;
    this.lyEditBrand = lyEditBrand;
    this.lyEditHead = lyEditHead;
    this.lyEditName = lyEditName;
    this.lyEditSex = lyEditSex;
    this.lyEditWeight = lyEditWeight;
    this.lyEnsure = lyEnsure;
    this.lyGg = lyGg;
    this.lyMm = lyMm;
    this.lyNew = lyNew;
    this.lyNotHead = lyNotHead;
    this.lySuccess = lySuccess;
    this.rbCat = rbCat;
    this.rbDog = rbDog;
    this.rgPetType = rgPetType;
    this.tvAge = tvAge;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvPetAge = tvPetAge;
    this.tvPetAgeTitle = tvPetAgeTitle;
    this.tvPetName = tvPetName;
    this.tvPetNameTitle = tvPetNameTitle;
    this.tvPetSex = tvPetSex;
    this.tvPetSexTitle = tvPetSexTitle;
    this.tvPetType = tvPetType;
    this.tvPetWeight = tvPetWeight;
    this.tvPetWeightTitle = tvPetWeightTitle;
    this.tvPhotoHint = tvPhotoHint;
    this.tvSelectedPetType = tvSelectedPetType;
    this.tvSex = tvSex;
    this.tvSuccess = tvSuccess;
  }

  /**
   * Returns the same LinearLayout that bind received, typed as LinearLayout rather than View, so
   * callers can pass it straight to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyLayoutPetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height from the XML get no LayoutParams,
    // so whoever adds the returned root must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyLayoutPetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent turn the XML root's layout attributes
    // into LayoutParams without adding the view yet.
    View root = inflater.inflate(R.layout.gy_layout_pet_info, parent, false);
    if (attachToParent) {
      // attachToParent true calls addView on parent, so a parent is required in that case. The
      // view is attached before bind runs, though bind does not need it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyLayoutPetInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just
    // searched, so the code after the block can name it. When every lookup succeeds, the return
    // inside the block skips the throw.
    missingId: {
      // Lookups run in the alphabetical order of the ids, starting with et_pet_age.
      // ViewBindings.findChildViewById searches the views below rootView and gives null when no
      // view has the id.
      id = R.id.et_pet_age;
      EditText etPetAge = ViewBindings.findChildViewById(rootView, id);
      if (etPetAge == null) {
        break missingId;
      }

      id = R.id.et_pet_name;
      EditText etPetName = ViewBindings.findChildViewById(rootView, id);
      if (etPetName == null) {
        break missingId;
      }

      id = R.id.et_pet_weight;
      EditText etPetWeight = ViewBindings.findChildViewById(rootView, id);
      if (etPetWeight == null) {
        break missingId;
      }

      id = R.id.iv_gg;
      ImageView ivGg = ViewBindings.findChildViewById(rootView, id);
      if (ivGg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The generic lookup is assigned to a RoundImageView variable, so the class check happens on
      // this line: a view of another class under iv_head throws ClassCastException here.
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_head_photo;
      ImageView ivHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhoto == null) {
        break missingId;
      }

      id = R.id.iv_mm;
      ImageView ivMm = ViewBindings.findChildViewById(rootView, id);
      if (ivMm == null) {
        break missingId;
      }

      id = R.id.iv_new_head;
      ImageView ivNewHead = ViewBindings.findChildViewById(rootView, id);
      if (ivNewHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_sterilization;
      ImageView ivSterilization = ViewBindings.findChildViewById(rootView, id);
      if (ivSterilization == null) {
        break missingId;
      }

      id = R.id.ll_pet_type;
      // From here the ll_ and ly_ lookups all expect LinearLayout; changing one of those views to
      // another layout class in the XML breaks its assignment at run time.
      LinearLayout llPetType = ViewBindings.findChildViewById(rootView, id);
      if (llPetType == null) {
        break missingId;
      }

      id = R.id.ll_sterilization;
      LinearLayout llSterilization = ViewBindings.findChildViewById(rootView, id);
      if (llSterilization == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.ly_edit_age;
      LinearLayout lyEditAge = ViewBindings.findChildViewById(rootView, id);
      if (lyEditAge == null) {
        break missingId;
      }

      id = R.id.ly_edit_brand;
      LinearLayout lyEditBrand = ViewBindings.findChildViewById(rootView, id);
      if (lyEditBrand == null) {
        break missingId;
      }

      id = R.id.ly_edit_head;
      LinearLayout lyEditHead = ViewBindings.findChildViewById(rootView, id);
      if (lyEditHead == null) {
        break missingId;
      }

      id = R.id.ly_edit_name;
      LinearLayout lyEditName = ViewBindings.findChildViewById(rootView, id);
      if (lyEditName == null) {
        break missingId;
      }

      id = R.id.ly_edit_sex;
      LinearLayout lyEditSex = ViewBindings.findChildViewById(rootView, id);
      if (lyEditSex == null) {
        break missingId;
      }

      id = R.id.ly_edit_weight;
      LinearLayout lyEditWeight = ViewBindings.findChildViewById(rootView, id);
      if (lyEditWeight == null) {
        break missingId;
      }

      id = R.id.ly_ensure;
      LinearLayout lyEnsure = ViewBindings.findChildViewById(rootView, id);
      if (lyEnsure == null) {
        break missingId;
      }

      id = R.id.ly_gg;
      LinearLayout lyGg = ViewBindings.findChildViewById(rootView, id);
      if (lyGg == null) {
        break missingId;
      }

      id = R.id.ly_mm;
      LinearLayout lyMm = ViewBindings.findChildViewById(rootView, id);
      if (lyMm == null) {
        break missingId;
      }

      id = R.id.ly_new;
      LinearLayout lyNew = ViewBindings.findChildViewById(rootView, id);
      if (lyNew == null) {
        break missingId;
      }

      id = R.id.ly_not_head;
      LinearLayout lyNotHead = ViewBindings.findChildViewById(rootView, id);
      if (lyNotHead == null) {
        break missingId;
      }

      id = R.id.ly_success;
      LinearLayout lySuccess = ViewBindings.findChildViewById(rootView, id);
      if (lySuccess == null) {
        break missingId;
      }

      id = R.id.rb_cat;
      // Example of why the order matters: if both rb_cat and tv_success are missing, the break
      // happens here first, so the exception names rb_cat and tv_success is never searched.
      RadioButton rbCat = ViewBindings.findChildViewById(rootView, id);
      if (rbCat == null) {
        break missingId;
      }

      id = R.id.rb_dog;
      RadioButton rbDog = ViewBindings.findChildViewById(rootView, id);
      if (rbDog == null) {
        break missingId;
      }

      id = R.id.rg_pet_type;
      // The radio group is looked up after its buttons only because of id order; none of the
      // lookups depends on another.
      RadioGroup rgPetType = ViewBindings.findChildViewById(rootView, id);
      if (rgPetType == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pet_age;
      // tv_pet_age and tv_pet_age_title are separate required views; each value id and its title
      // id needs its own view in the layout.
      TextView tvPetAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAge == null) {
        break missingId;
      }

      id = R.id.tv_pet_age_title;
      TextView tvPetAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      id = R.id.tv_pet_name_title;
      TextView tvPetNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_sex;
      TextView tvPetSex = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSex == null) {
        break missingId;
      }

      id = R.id.tv_pet_sex_title;
      TextView tvPetSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSexTitle == null) {
        break missingId;
      }

      id = R.id.tv_pet_type;
      TextView tvPetType = ViewBindings.findChildViewById(rootView, id);
      if (tvPetType == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight;
      TextView tvPetWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeight == null) {
        break missingId;
      }

      id = R.id.tv_pet_weight_title;
      TextView tvPetWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPetWeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_hint;
      TextView tvPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoHint == null) {
        break missingId;
      }

      id = R.id.tv_selected_pet_type;
      TextView tvSelectedPetType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPetType == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_success;
      // Last required id; passing this check means every field of the binding has a non-null view.
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The cast of rootView happens only after all children are found, so a wrongly typed root is
      // reported as ClassCastException, not as a missing id.
      return new GyLayoutPetInfoBinding((LinearLayout) rootView, etPetAge, etPetName, etPetWeight,
          ivGg, ivHead, ivHeadPhoto, ivMm, ivNewHead, ivSex, ivSterilization, llPetType,
          llSterilization, lyEdit, lyEditAge, lyEditBrand, lyEditHead, lyEditName, lyEditSex,
          lyEditWeight, lyEnsure, lyGg, lyMm, lyNew, lyNotHead, lySuccess, rbCat, rbDog, rgPetType,
          tvAge, tvConfirm, tvName, tvPetAge, tvPetAgeTitle, tvPetName, tvPetNameTitle, tvPetSex,
          tvPetSexTitle, tvPetType, tvPetWeight, tvPetWeightTitle, tvPhotoHint, tvSelectedPetType,
          tvSex, tvSuccess);
    }
    // id still holds the failed lookup, and getResourceName gives its full name in
    // package:type/entry form. For example, the name ends in :id/tv_confirm when tv_confirm is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
