/*
 * Wraps the views of the main_activity_provision layout: a LinearLayout root and three
 * LinearLayout/TextView pairs, all held in final fields that the private constructor sets once. A
 * caller gets an instance from inflate, which builds the view tree from the layout and hands its
 * root to bind, or from bind directly on a tree that is already inflated. bind looks up each child
 * by id in a fixed order and throws at the first one that is absent, so a returned binding has
 * every field filled.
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

public final class MainActivityProvisionBinding implements ViewBinding {
  /**
   * Same object that bind received, kept typed as LinearLayout so getRoot can return that type
   * without a cast at the caller.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final LinearLayout llRevoke;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRevoke;

  private MainActivityProvisionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llPolicy,
      @NonNull LinearLayout llRevoke, @NonNull TextView tvAgreement, @NonNull TextView tvPolicy,
      @NonNull TextView tvRevoke) {
    this.rootView = rootView;
    this.llAgreement = llAgreement;
    this.llPolicy = llPolicy;
    this.llRevoke = llRevoke;
    this.tvAgreement = tvAgreement;
    this.tvPolicy = tvPolicy;
    this.tvRevoke = tvRevoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityProvisionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the container supplies no layout params and the inflated root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityProvisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root and not the parent. A parent, when given, still supplies layout params, and addView
    // below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_provision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityProvisionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and id always holds the last one tried. For example, if both
      // llPolicy and tvRevoke are missing, the break happens at llPolicy and only that name is
      // reported.
      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llPolicy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      id = R.id.llRevoke;
      LinearLayout llRevoke = ViewBindings.findChildViewById(rootView, id);
      if (llRevoke == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvRevoke;
      TextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MainActivityProvisionBinding((LinearLayout) rootView, llAgreement, llPolicy,
          llRevoke, tvAgreement, tvPolicy, tvRevoke);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
