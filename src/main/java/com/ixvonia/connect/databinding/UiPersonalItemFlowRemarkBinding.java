/*
 * Binds the ui_personal_item_flow_remark layout, a LinearLayout root holding a PacketRateView and
 * a date TextView. The inflate overloads create that layout and pass its root to bind. bind finds
 * both children by id and either returns a complete binding or throws a NullPointerException
 * naming the first missing one.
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
import com.ixvonia.ui.personal.view.PacketRateView;

public final class UiPersonalItemFlowRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as PacketRateView, so the view with id customPacketProcess has to be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  public final PacketRateView customPacketProcess;

  @NonNull
  public final TextView tvDate;

  private UiPersonalItemFlowRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull PacketRateView customPacketProcess, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.customPacketProcess = customPacketProcess;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemFlowRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_item_flow_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemFlowRemarkBinding bind(@NonNull View rootView) {
    int id;
    // customPacketProcess is looked up before tvDate. On a break, id keeps the value of the lookup
    // that failed, so only that id reaches the message.
    missingId: {
      id = R.id.customPacketProcess;
      PacketRateView customPacketProcess = ViewBindings.findChildViewById(rootView, id);
      if (customPacketProcess == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Throws ClassCastException unless the passed root is a LinearLayout.
      return new UiPersonalItemFlowRemarkBinding((LinearLayout) rootView, customPacketProcess,
          tvDate);
    }
    // Only reached via a break; turns the failed id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
