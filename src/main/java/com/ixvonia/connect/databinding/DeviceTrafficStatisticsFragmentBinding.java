/*
 * Wraps the views of the device_traffic_statistics_fragment layout in typed final fields, so
 * callers do not repeat id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind can also be called directly on a tree that was inflated elsewhere. It resolves
 * each required child by id in a fixed order and gives them to the private constructor. The root
 * must be a LinearLayout, and every listed id must exist below it with a matching class, or bind
 * throws and no binding is made.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class DeviceTrafficStatisticsFragmentBinding implements ViewBinding {
  @NonNull
  public final ImageView btnLastMouth;

  @NonNull
  public final ImageView btnNextMouth;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout rlTimeTitle;

  @NonNull
  public final RecyclerView rvTraffic;

  @NonNull
  public final Button tvSelectMonth;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the whole life of the binding.
   */
  private DeviceTrafficStatisticsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLastMouth, @NonNull ImageView btnNextMouth,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout rlTimeTitle,
      @NonNull RecyclerView rvTraffic, @NonNull Button tvSelectMonth) {
    this.rootView = rootView;
    this.btnLastMouth = btnLastMouth;
    this.btnNextMouth = btnNextMouth;
    this.parentView = parentView;
    this.rlTimeTitle = rlTimeTitle;
    this.rvTraffic = rvTraffic;
    this.tvSelectMonth = tvSelectMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DeviceTrafficStatisticsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTrafficStatisticsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the new root rather than the
    // parent, which is what bind needs. Attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.device_traffic_statistics_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTrafficStatisticsFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnLastMouth;
      ImageView btnLastMouth = ViewBindings.findChildViewById(rootView, id);
      if (btnLastMouth == null) {
        break missingId;
      }

      id = R.id.btnNextMouth;
      ImageView btnNextMouth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMouth == null) {
        break missingId;
      }

      // The root itself carries the parentView id. findChildViewById searches only below rootView,
      // so the root is reused by a cast instead, which throws ClassCastException if the layout's
      // root is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.rl_time_title;
      RelativeLayout rlTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeTitle == null) {
        break missingId;
      }

      id = R.id.rvTraffic;
      RecyclerView rvTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rvTraffic == null) {
        break missingId;
      }

      id = R.id.tvSelectMonth;
      Button tvSelectMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMonth == null) {
        break missingId;
      }

      return new DeviceTrafficStatisticsFragmentBinding((LinearLayout) rootView, btnLastMouth,
          btnNextMouth, parentView, rlTimeTitle, rvTraffic, tvSelectMonth);
    }
    // Reached only through a break, so id is the first id in lookup order that was not found.
    // getResourceName turns it into the package:type/name form; if only the RecyclerView were
    // absent, the message would end in id/rvTraffic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
