/*
 * Wraps the pay account layout and exposes its balance, freeze and type text views as typed fields
 * on a LinearLayout root. Inflation and binding of an existing view both end in bind. bind finds
 * the three children by id and throws if any is absent. Nothing here fills in text; callers set it
 * through the fields.
 */
package com.ixvonia.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.R;

public final class CommViewPayAccountNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFreeze;

  @NonNull
  public final TextView tvType;

  private CommViewPayAccountNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBalance, @NonNull TextView tvFreeze, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvFreeze = tvFreeze;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommViewPayAccountNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommViewPayAccountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps layout params correct for that parent and
    // leaves attaching to the explicit step below. That step throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.comm_view_pay_account_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommViewPayAccountNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Order is tv_balance, tv_freeze, tv_type, so with a layout lacking tv_freeze and tv_type the
    // message names tv_freeze.
    missingId: {
      id = R.id.tv_balance;
      // Only descendants of rootView are searched; if rootView is not a ViewGroup, every lookup
      // returns null and the first id, tv_balance, is reported.
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_freeze;
      TextView tvFreeze = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeze == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here despite all lookups passing.
      return new CommViewPayAccountNewBinding((LinearLayout) rootView, tvBalance, tvFreeze,
          tvType);
    }
    // For a missing tv_type the message reads "Missing required view with ID: " followed by the
    // package name and ":id/tv_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
