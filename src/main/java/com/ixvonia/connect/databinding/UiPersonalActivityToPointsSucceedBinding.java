/*
 * Builds a typed holder for a LinearLayout-rooted layout holding a FrameLayout, a nested
 * LinearLayout and seven text views. Both inflate overloads create the view tree and pass its root
 * to bind. bind looks up the nine children by id in a fixed order and calls the private
 * constructor only when all are found. If a child is absent, bind throws a NullPointerException
 * carrying the resource name of the first id it could not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Only bind creates instances, so every public field is non-null and every field is assigned once,
 * from a single inflated tree.
 */
public final class UiPersonalActivityToPointsSucceedBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustomer;

  @NonNull
  public final LinearLayout layoutPayContent;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExchangePoints;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSuccessType;

  @NonNull
  public final TextView tvTop;

  private UiPersonalActivityToPointsSucceedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustomer, @NonNull LinearLayout layoutPayContent,
      @NonNull TextView tvBottom, @NonNull TextView tvContent, @NonNull TextView tvExchangePoints,
      @NonNull TextView tvName, @NonNull TextView tvPoints, @NonNull TextView tvSuccessType,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.flCustomer = flCustomer;
    this.layoutPayContent = layoutPayContent;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvExchangePoints = tvExchangePoints;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvSuccessType = tvSuccessType;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityToPointsSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes do not become LayoutParams and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityToPointsSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root instead of the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.ui_personal_activity_to_points_succeed, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityToPointsSucceedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A null lookup breaks out with id set to that lookup's id; only when all nine succeed is the
    // return inside this block reached.
    missingId: {
      id = R.id.fl_customer;
      // findChildViewById searches only the root's descendants, so an id placed on the root itself
      // would not be found.
      FrameLayout flCustomer = ViewBindings.findChildViewById(rootView, id);
      if (flCustomer == null) {
        break missingId;
      }

      id = R.id.layout_pay_content;
      LinearLayout layoutPayContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exchange_points;
      TextView tvExchangePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangePoints == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_success_type;
      TextView tvSuccessType = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessType == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the nine lookups, so a root of another type fails here
      // with ClassCastException rather than with the missing-id message.
      return new UiPersonalActivityToPointsSucceedBinding((LinearLayout) rootView, flCustomer,
          layoutPayContent, tvBottom, tvContent, tvExchangePoints, tvName, tvPoints, tvSuccessType,
          tvTop);
    }
    // Example: if only tv_top is absent, the first eight lookups succeed and the ninth breaks, so
    // the message ends with a name of the form package:id/tv_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
