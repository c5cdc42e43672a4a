/*
 * inflate creates the main_item_home_lansatra view and passes it to bind; bind can also take a
 * view inflated elsewhere. bind checks the ids in a fixed order: fl_connect, rl_balance,
 * rl_package, tv_balance, tv_failure, tv_package_num. The first one not found stops the search and
 * is named in the thrown exception.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Binding for R.layout.main_item_home_lansatra: a LinearLayout root with six required descendants.
 * An instance exists only if all six are found.
 */
public final class MainItemHomeLansatraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flConnect;

  @NonNull
  public final RelativeLayout rlBalance;

  @NonNull
  public final RelativeLayout rlPackage;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final TextView tvPackageNum;

  /**
   * Called only from bind after all six lookups succeed; it stores the references without checks.
   */
  private MainItemHomeLansatraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flConnect, @NonNull RelativeLayout rlBalance,
      @NonNull RelativeLayout rlPackage, @NonNull TextView tvBalance, @NonNull TextView tvFailure,
      @NonNull TextView tvPackageNum) {
    this.rootView = rootView;
    this.flConnect = flConnect;
    this.rlBalance = rlBalance;
    this.rlPackage = rlPackage;
    this.tvBalance = tvBalance;
    this.tvFailure = tvFailure;
    this.tvPackageNum = tvPackageNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeLansatraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeLansatraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; addView attaches the view afterwards when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.main_item_home_lansatra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeLansatraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if fl_connect, rl_balance and rl_package are present but tv_balance is absent, the
    // fourth check breaks out, tv_failure and tv_package_num are never searched, and the message
    // names tv_balance.
    missingId: {
      id = R.id.fl_connect;
      // findChildViewById searches the root's descendants, not the root itself, so these ids must
      // sit on child views.
      FrameLayout flConnect = ViewBindings.findChildViewById(rootView, id);
      if (flConnect == null) {
        break missingId;
      }

      id = R.id.rl_balance;
      RelativeLayout rlBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlBalance == null) {
        break missingId;
      }

      id = R.id.rl_package;
      RelativeLayout rlPackage = ViewBindings.findChildViewById(rootView, id);
      if (rlPackage == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_failure;
      TextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.tv_package_num;
      TextView tvPackageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageNum == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another type throws ClassCastException only
      // after all six views were found.
      return new MainItemHomeLansatraBinding((LinearLayout) rootView, flConnect, rlBalance,
          rlPackage, tvBalance, tvFailure, tvPackageNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
