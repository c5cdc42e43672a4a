/*
 * Binds a list screen whose RelativeLayout root holds an included footer, a LinearLayout and a
 * RecyclerView. inflate builds the tree and hands it to bind. bind finds the footer first and
 * delegates to UiPersonalPacketFooterBinding.bind, so the footer's own children are checked before
 * parentView and rvPacket. A missing view anywhere ends in a NullPointerException naming its id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalPackageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a full binding for the included footer, not just a view. Its getRoot returns the view
   * found under packet_footer.
   */
  @NonNull
  public final UiPersonalPacketFooterBinding packetFooter;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView rvPacket;

  private UiPersonalPackageListBinding(@NonNull RelativeLayout rootView,
      @NonNull UiPersonalPacketFooterBinding packetFooter, @NonNull LinearLayout parentView,
      @NonNull RecyclerView rvPacket) {
    this.rootView = rootView;
    this.packetFooter = packetFooter;
    this.parentView = parentView;
    this.rvPacket = rvPacket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalPackageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalPackageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, the inflater uses it only to build layout params; adding happens
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_personal_package_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalPackageListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then names it for the error.
    int id;
    missingId: {
      id = R.id.packet_footer;
      View packetFooter = ViewBindings.findChildViewById(rootView, id);
      if (packetFooter == null) {
        break missingId;
      }
      // The nested bind can throw on its own, naming a footer child such as tvTipsTitle, before
      // parentView or rvPacket are looked up. It also needs the footer's root to be a
      // ConstraintLayout.
      UiPersonalPacketFooterBinding binding_packetFooter = UiPersonalPacketFooterBinding.bind(packetFooter);

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.rvPacket;
      RecyclerView rvPacket = ViewBindings.findChildViewById(rootView, id);
      if (rvPacket == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed. A root of another type
      // therefore fails with ClassCastException, not the missing-view error.
      return new UiPersonalPackageListBinding((RelativeLayout) rootView, binding_packetFooter,
          parentView, rvPacket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
