/*
 * Binds ui_personal_activity_hotspot_auto_sleep, whose root is a LinearLayout, to a Button and a
 * RecyclerView. Both inflate overloads inflate the layout and pass it to bind. bind looks up
 * bt_select and then rv_hotspot_auto_sleep. It returns the binding only when both are found;
 * otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityHotspotAutoSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSelect;

  @NonNull
  public final RecyclerView rvHotspotAutoSleep;

  private UiPersonalActivityHotspotAutoSleepBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSelect, @NonNull RecyclerView rvHotspotAutoSleep) {
    this.rootView = rootView;
    this.btSelect = btSelect;
    this.rvHotspotAutoSleep = rvHotspotAutoSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityHotspotAutoSleepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached, and the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityHotspotAutoSleepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent here. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ui_personal_activity_hotspot_auto_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityHotspotAutoSleepBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // bt_select is checked first, so if both ids are missing the error names bt_select and the
      // RecyclerView is never searched.
      id = R.id.bt_select;
      Button btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.rv_hotspot_auto_sleep;
      RecyclerView rvHotspotAutoSleep = ViewBindings.findChildViewById(rootView, id);
      if (rvHotspotAutoSleep == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes both lookups and then throws
      // ClassCastException.
      return new UiPersonalActivityHotspotAutoSleepBinding((LinearLayout) rootView, btSelect,
          rvHotspotAutoSleep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
