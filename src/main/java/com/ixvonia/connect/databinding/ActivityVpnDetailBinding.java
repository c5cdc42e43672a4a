/*
 * Inflates the activity_vpn_detail layout and keeps typed references to its root and ten required
 * child views. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order. It calls the private constructor only when every lookup succeeds. If any lookup fails,
 * bind stops at that id and throws a NullPointerException naming its resource, so a partly filled
 * binding is never returned.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.ixvonia.ui.common.view.ExpandableTextView;

/**
 * View binding for activity_vpn_detail. Every field is non-null once bind succeeds.
 */
public final class ActivityVpnDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomViewToBuy;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ExpandableTextView tvExpandArea;

  @NonNull
  public final TextView tvPacketFlow;

  @NonNull
  public final TextView tvVNPContent;

  @NonNull
  public final TextView tvVPNTitle;

  @NonNull
  public final TextView tvVpnPrice;

  /**
   * Declared as plain View, so the lookup for vpn_detail_container accepts any view class; a
   * caller that needs a subtype has to cast it.
   */
  @NonNull
  public final View vpnDetailContainer;

  /**
   * Arguments are positional and four of them are TextViews, so a reordered call from bind would
   * still compile but wire the wrong views; keep this order matched to the call in bind.
   */
  private ActivityVpnDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomViewToBuy, @NonNull ImageView btnExpand,
      @NonNull LinearLayout layoutTerms, @NonNull LinearLayout parentView,
      @NonNull ExpandableTextView tvExpandArea, @NonNull TextView tvPacketFlow,
      @NonNull TextView tvVNPContent, @NonNull TextView tvVPNTitle, @NonNull TextView tvVpnPrice,
      @NonNull View vpnDetailContainer) {
    this.rootView = rootView;
    this.bottomViewToBuy = bottomViewToBuy;
    this.btnExpand = btnExpand;
    this.layoutTerms = layoutTerms;
    this.parentView = parentView;
    this.tvExpandArea = tvExpandArea;
    this.tvPacketFlow = tvPacketFlow;
    this.tvVNPContent = tvVNPContent;
    this.tvVPNTitle = tvVPNTitle;
    this.tvVpnPrice = tvVpnPrice;
    this.vpnDetailContainer = vpnDetailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVpnDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent-derived layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVpnDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself rather than
    // parent, while parent, when given, still supplies layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_vpn_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVpnDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before the lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the missing view's id and the remaining lookups are skipped.
    missingId: {
      id = R.id.bottom_view_to_buy;
      RelativeLayout bottomViewToBuy = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewToBuy == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.tvExpandArea;
      ExpandableTextView tvExpandArea = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandArea == null) {
        break missingId;
      }

      id = R.id.tv_packet_flow;
      TextView tvPacketFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvPacketFlow == null) {
        break missingId;
      }

      id = R.id.tvVNPContent;
      TextView tvVNPContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVNPContent == null) {
        break missingId;
      }

      id = R.id.tvVPNTitle;
      TextView tvVPNTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVPNTitle == null) {
        break missingId;
      }

      id = R.id.tv_vpn_price;
      TextView tvVpnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVpnPrice == null) {
        break missingId;
      }

      id = R.id.vpn_detail_container;
      View vpnDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpnDetailContainer == null) {
        break missingId;
      }

      // The cast requires bind to receive a LinearLayout; any other root type fails here with
      // ClassCastException, after all ten children were already found.
      return new ActivityVpnDetailBinding((LinearLayout) rootView, bottomViewToBuy, btnExpand,
          layoutTerms, parentView, tvExpandArea, tvPacketFlow, tvVNPContent, tvVPNTitle, tvVpnPrice,
          vpnDetailContainer);
    }
    // Example: if btnExpand is absent, the bottom_view_to_buy check passes, id is R.id.btnExpand
    // at the break, and the message ends with the full package:type/entry name for btnExpand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
