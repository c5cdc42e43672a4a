/*
 * Binds a footer layout whose ConstraintLayout root also serves as the bottomTips field, plus two
 * TextViews found below it. inflate inflates the layout and calls bind. bind casts the root first,
 * then looks up the two text views and throws, naming the id, if either is missing.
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

public final class UiPersonalAllPacketFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind sets it to the root, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout bottomTips;

  @NonNull
  public final TextView tvDownloadedEsim;

  @NonNull
  public final TextView tvDownloadedNum;

  private UiPersonalAllPacketFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomTips, @NonNull TextView tvDownloadedEsim,
      @NonNull TextView tvDownloadedNum) {
    this.rootView = rootView;
    this.bottomTips = bottomTips;
    this.tvDownloadedEsim = tvDownloadedEsim;
    this.tvDownloadedNum = tvDownloadedNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalAllPacketFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalAllPacketFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.ui_personal_all_packet_footer, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalAllPacketFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup and before id is set, so a root of the wrong type throws
      // ClassCastException immediately; id is still assigned before every break, so the failure
      // path below always has a value.
      ConstraintLayout bottomTips = (ConstraintLayout) rootView;

      id = R.id.tv_downloaded_esim;
      TextView tvDownloadedEsim = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedEsim == null) {
        break missingId;
      }

      id = R.id.tv_downloaded_num;
      TextView tvDownloadedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedNum == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so bottomTips and the root are one instance.
      return new UiPersonalAllPacketFooterBinding((ConstraintLayout) rootView, bottomTips,
          tvDownloadedEsim, tvDownloadedNum);
    }
    // Only reached if one of the two text views was null, with id holding that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
