/*
 * Binds a smaller footer whose ConstraintLayout root holds one text view. Unlike
 * UiPersonalPacketFooterBinding, bind here needs only tv_expricy_pack. inflate builds the view and
 * passes it to bind, which throws a NullPointerException naming that id if it is absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalSimPacketFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind reads the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout bottomTips;

  @NonNull
  public final TextView tvExpricyPack;

  private UiPersonalSimPacketFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomTips, @NonNull TextView tvExpricyPack) {
    this.rootView = rootView;
    this.bottomTips = bottomTips;
    this.tvExpricyPack = tvExpricyPack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalSimPacketFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalSimPacketFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater. Adding the view, which needs a non-null
    // parent, happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_sim_packet_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalSimPacketFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      // The cast needs no lookup, so a non-ConstraintLayout root throws ClassCastException before
      // the text view is searched.
      ConstraintLayout bottomTips = (ConstraintLayout) rootView;

      id = R.id.tv_expricy_pack;
      TextView tvExpricyPack = ViewBindings.findChildViewById(rootView, id);
      if (tvExpricyPack == null) {
        break missingId;
      }

      return new UiPersonalSimPacketFooterBinding((ConstraintLayout) rootView, bottomTips,
          tvExpricyPack);
    }
    // Only one lookup precedes this point, so id here is always R.id.tv_expricy_pack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
