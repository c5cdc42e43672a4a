/*
 * Binds a SIM benefit item: a collect button, an image, and text views for date, title and a
 * received-already label under a ConstraintLayout root. bind looks up the five children one after
 * another and returns a binding only when all of them exist, so callers may use any field without
 * null checks. inflate creates the item from its layout and routes it through bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalViewSimBenefitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button is exposed so callers can attach click handling; the binding registers no listeners
   * itself.
   */
  @NonNull
  public final Button btnCollect;

  @NonNull
  public final ImageView ivGlobalTraffic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReceivedAlready;

  @NonNull
  public final TextView tvTitle;

  private UiPersonalViewSimBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCollect, @NonNull ImageView ivGlobalTraffic, @NonNull TextView tvDate,
      @NonNull TextView tvReceivedAlready, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.ivGlobalTraffic = ivGlobalTraffic;
    this.tvDate = tvDate;
    this.tvReceivedAlready = tvReceivedAlready;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalViewSimBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalViewSimBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step from inflation, so the returned root is the item view whichever
    // way attachToParent is set.
    View root = inflater.inflate(R.layout.ui_personal_view_sim_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalViewSimBenefitItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below; the label shares its name with the later
    // local String, which is legal because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.btn_collect;
      Button btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.iv_global_traffic;
      ImageView ivGlobalTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalTraffic == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_received_already;
      TextView tvReceivedAlready = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedAlready == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though all children were already found.
      return new UiPersonalViewSimBenefitItemBinding((ConstraintLayout) rootView, btnCollect,
          ivGlobalTraffic, tvDate, tvReceivedAlready, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
