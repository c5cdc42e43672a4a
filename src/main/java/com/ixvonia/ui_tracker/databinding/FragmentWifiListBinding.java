/*
 * Holds typed references to the views of the fragment_wifi_list layout, whose root is a
 * LinearLayout. Both inflate methods create the layout and delegate to bind. bind checks the eight
 * ids in a fixed order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class FragmentWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final ImageView ivWifiRefresh;

  @NonNull
  public final RelativeLayout rlPhoneConnectedWifiInfo;

  @NonNull
  public final RecyclerView rlWifiList;

  @NonNull
  public final TextView tvNearlyWifiTitle;

  @NonNull
  public final TextView tvWifiListEmpty;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiSsid;

  /**
   * Private; bind is its only caller and passes references already checked for null.
   */
  private FragmentWifiListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWifiIcon,
      @NonNull ImageView ivWifiRefresh, @NonNull RelativeLayout rlPhoneConnectedWifiInfo,
      @NonNull RecyclerView rlWifiList, @NonNull TextView tvNearlyWifiTitle,
      @NonNull TextView tvWifiListEmpty, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiSsid) {
    this.rootView = rootView;
    this.ivWifiIcon = ivWifiIcon;
    this.ivWifiRefresh = ivWifiRefresh;
    this.rlPhoneConnectedWifiInfo = rlPhoneConnectedWifiInfo;
    this.rlWifiList = rlWifiList;
    this.tvNearlyWifiTitle = tvNearlyWifiTitle;
    this.tvWifiListEmpty = tvWifiListEmpty;
    this.tvWifiName = tvWifiName;
    this.tvWifiSsid = tvWifiSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_wifi_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, if only tv_wifi_ssid is missing, the seven earlier lookups succeed, id ends as
    // R.id.tv_wifi_ssid, and that name appears in the exception.
    missingId: {
      id = R.id.iv_wifi_icon;
      // findChildViewById returns null when no descendant has the id; a view of a different class
      // throws ClassCastException at this assignment instead.
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_refresh;
      ImageView ivWifiRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiRefresh == null) {
        break missingId;
      }

      id = R.id.rl_phone_connected_wifi_info;
      RelativeLayout rlPhoneConnectedWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneConnectedWifiInfo == null) {
        break missingId;
      }

      id = R.id.rl_wifi_list;
      // Typed as RecyclerView; the view found under rl_wifi_list is cast to that class.
      RecyclerView rlWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rlWifiList == null) {
        break missingId;
      }

      id = R.id.tv_nearly_wifi_title;
      TextView tvNearlyWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNearlyWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_list_empty;
      TextView tvWifiListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      TextView tvWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a missing id is reported before a wrong root
      // type would be.
      return new FragmentWifiListBinding((LinearLayout) rootView, ivWifiIcon, ivWifiRefresh,
          rlPhoneConnectedWifiInfo, rlWifiList, tvNearlyWifiTitle, tvWifiListEmpty, tvWifiName,
          tvWifiSsid);
    }
    // getResourceName gives the readable resource name of the id that ended the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
