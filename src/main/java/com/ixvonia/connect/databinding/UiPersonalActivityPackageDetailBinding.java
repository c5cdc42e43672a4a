/*
 * Holds the root and six required TextViews of one layout as final fields. Both inflate overloads
 * pass the inflated root to bind, which looks up each TextView by ID in a fixed order. It throws,
 * naming the first missing ID, unless all six exist.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for ui_personal_activity_package_detail. Every field is non-null once bind succeeds.
 */
public final class UiPersonalActivityPackageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActivationTime;

  @NonNull
  public final TextView tvApplicableArea;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvFlow;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind's six lookups are the only route to an instance.
   */
  private UiPersonalActivityPackageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActivationTime, @NonNull TextView tvApplicableArea,
      @NonNull TextView tvExpirationDate, @NonNull TextView tvExpirationTime,
      @NonNull TextView tvFlow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvActivationTime = tvActivationTime;
    this.tvApplicableArea = tvApplicableArea;
    this.tvExpirationDate = tvExpirationDate;
    this.tvExpirationTime = tvExpirationTime;
    this.tvFlow = tvFlow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from returning the parent in place of the new root; addView
    // attaches it instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_activity_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityPackageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order and stop at the first null; id then holds that ID, for example
    // tv_flow when tv_flow and tv_name are both absent.
    missingId: {
      id = R.id.tv_activation_time;
      TextView tvActivationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationTime == null) {
        break missingId;
      }

      // This ID is the camel-case name tvApplicableArea, unlike the underscore IDs around it, so
      // the layout must declare exactly that name for the lookup to succeed.
      id = R.id.tvApplicableArea;
      TextView tvApplicableArea = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableArea == null) {
        break missingId;
      }

      id = R.id.tv_expiration_date;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_flow;
      TextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      // tv_name is one shared R.id value, but the search covers only rootView's descendants, so it
      // finds the view in this layout.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new UiPersonalActivityPackageDetailBinding((LinearLayout) rootView, tvActivationTime,
          tvApplicableArea, tvExpirationDate, tvExpirationTime, tvFlow, tvName);
    }
    // getResourceName yields package:type/entry, so a missing tv_flow gives a message ending in
    // :id/tv_flow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
