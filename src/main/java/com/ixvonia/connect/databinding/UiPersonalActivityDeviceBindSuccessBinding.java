/*
 * Binds the views of the ui_personal_activity_device_bind_success layout to typed fields, so
 * callers can reach them without repeated id lookups. Both inflate overloads build the view tree
 * from that layout and pass it to bind. bind looks up each required child by id, in a fixed order,
 * and passes the results to the private constructor. The ScrollView root and the twelve child
 * views are final fields set once, and getRoot returns the root so the caller can place it in a
 * window or parent. If the layout lacks any listed id, bind throws instead of returning a partly
 * filled object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Only bind creates instances, because the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class UiPersonalActivityDeviceBindSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivBindSuccess;

  @NonNull
  public final TextView tvBindSuccess;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final TextView tvPoint3;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  @NonNull
  public final TextView tvTips5;

  @NonNull
  public final TextView tvTips6;

  private UiPersonalActivityDeviceBindSuccessBinding(@NonNull ScrollView rootView,
      @NonNull Button btnOk, @NonNull ImageView ivBindSuccess, @NonNull TextView tvBindSuccess,
      @NonNull TextView tvPoint, @NonNull TextView tvPoint2, @NonNull TextView tvPoint3,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3,
      @NonNull TextView tvTips4, @NonNull TextView tvTips5, @NonNull TextView tvTips6) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivBindSuccess = ivBindSuccess;
    this.tvBindSuccess = tvBindSuccess;
    this.tvPoint = tvPoint;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
    this.tvTips5 = tvTips5;
    this.tvTips6 = tvTips6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityDeviceBindSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so no parent layout params reach the root; the caller must
    // add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityDeviceBindSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the root view itself comes back, not the parent. A
    // given parent still supplies layout params for the root, and attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.ui_personal_activity_device_bind_success, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so callers
    // passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityDeviceBindSuccessBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the failing id. For example, if tv_point_2 is absent, id equals R.id.tv_point_2 there, and
    // the views already found are dropped.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_bind_success;
      ImageView ivBindSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivBindSuccess == null) {
        break missingId;
      }

      id = R.id.tv_bind_success;
      TextView tvBindSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSuccess == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_point_2;
      TextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tv_point_3;
      TextView tvPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips_4;
      TextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      id = R.id.tv_tips_5;
      TextView tvTips5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips5 == null) {
        break missingId;
      }

      id = R.id.tv_tips_6;
      TextView tvTips6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips6 == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, even when all twelve
      // children were found.
      return new UiPersonalActivityDeviceBindSuccessBinding((ScrollView) rootView, btnOk,
          ivBindSuccess, tvBindSuccess, tvPoint, tvPoint2, tvPoint3, tvTips1, tvTips2, tvTips3,
          tvTips4, tvTips5, tvTips6);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
