/*
 * Holds typed references to the views of the fragment_training_list layout, gathered by bind after
 * either inflate method creates the layout. bind searches for each id under the root in order and
 * throws a NullPointerException naming the first one it cannot find. Only when all are found does
 * it call the private constructor. llRoot is not searched for: it is the root view itself, so
 * getRoot and llRoot return the same ConstraintLayout.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.view.banner.BannerViewPager;
import com.ixvonia.ui_tracker.R;

public final class FragmentTrainingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPetLetterBanner;

  @NonNull
  public final ImageView ivCloseLetter;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llTypeTips;

  @NonNull
  public final RecyclerView rvTrainingList;

  @NonNull
  public final TextView tvDetectType;

  @NonNull
  public final TextView tvDetectTypeTitle;

  @NonNull
  public final TextView tvSwitchTips;

  @NonNull
  public final BannerViewPager vpPetLetterBanner;

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private FragmentTrainingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPetLetterBanner, @NonNull ImageView ivCloseLetter,
      @NonNull ConstraintLayout llRoot, @NonNull LinearLayout llTypeTips,
      @NonNull RecyclerView rvTrainingList, @NonNull TextView tvDetectType,
      @NonNull TextView tvDetectTypeTitle, @NonNull TextView tvSwitchTips,
      @NonNull BannerViewPager vpPetLetterBanner) {
    this.rootView = rootView;
    this.clPetLetterBanner = clPetLetterBanner;
    this.ivCloseLetter = ivCloseLetter;
    this.llRoot = llRoot;
    this.llTypeTips = llTypeTips;
    this.rvTrainingList = rvTrainingList;
    this.tvDetectType = tvDetectType;
    this.tvDetectTypeTitle = tvDetectTypeTitle;
    this.tvSwitchTips = tvSwitchTips;
    this.vpPetLetterBanner = vpPetLetterBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching waits until after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_training_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, if cl_pet_letter_banner and iv_close_letter exist but ll_type_tips does not, id
    // holds R.id.ll_type_tips when the block is left, and the later ids are never searched.
    missingId: {
      id = R.id.cl_pet_letter_banner;
      // Returns null when no descendant of rootView carries the id; a view of another class fails
      // the assignment cast with ClassCastException.
      ConstraintLayout clPetLetterBanner = ViewBindings.findChildViewById(rootView, id);
      if (clPetLetterBanner == null) {
        break missingId;
      }

      id = R.id.iv_close_letter;
      ImageView ivCloseLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLetter == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if a later id such as ll_type_tips is also
      // missing.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.ll_type_tips;
      LinearLayout llTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (llTypeTips == null) {
        break missingId;
      }

      id = R.id.rv_training_list;
      RecyclerView rvTrainingList = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainingList == null) {
        break missingId;
      }

      id = R.id.tv_detect_type;
      TextView tvDetectType = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectType == null) {
        break missingId;
      }

      id = R.id.tv_detect_type_title;
      TextView tvDetectTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_switch_tips;
      TextView tvSwitchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTips == null) {
        break missingId;
      }

      id = R.id.vp_pet_letter_banner;
      BannerViewPager vpPetLetterBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpPetLetterBanner == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object already stored in llRoot.
      return new FragmentTrainingListBinding((ConstraintLayout) rootView, clPetLetterBanner,
          ivCloseLetter, llRoot, llTypeTips, rvTrainingList, tvDetectType, tvDetectTypeTitle,
          tvSwitchTips, vpPetLetterBanner);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
