/*
 * Builds a typed holder for a ConstraintLayout-rooted layout holding one RecyclerView. bind uses
 * the root itself as clRoot, finds the RecyclerView by id, and builds the holder. If the
 * RecyclerView is absent, bind throws a NullPointerException naming that id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivitySimBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvBenefitList;

  private UiPersonalActivitySimBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvBenefitList) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvBenefitList = rvBenefitList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivitySimBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams; the root is inflated but not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivitySimBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root itself, which bind needs; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.ui_personal_activity_sim_benefit, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivitySimBenefitBinding bind(@NonNull View rootView) {
    // The root view itself is the clRoot layout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when the RecyclerView is present.
    int id;
    missingId: {
      id = R.id.rv_benefit_list;
      RecyclerView rvBenefitList = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefitList == null) {
        break missingId;
      }

      // rootView and clRoot are the same object, so getRoot() and the clRoot field return one
      // view.
      return new UiPersonalActivitySimBenefitBinding((ConstraintLayout) rootView, clRoot,
          rvBenefitList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
