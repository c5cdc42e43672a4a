/*
 * Binds the personal_ac_connect_wifi layout, exposing a RecyclerView, a SmartRefreshLayout and a
 * TextView under a LinearLayout root. inflate builds the tree and passes it to bind, which finds
 * rv_wifi, sfl_root and tv_no_saved_wifi in that order. bind either returns a binding holding them
 * or throws, naming the first absent id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for personal_ac_connect_wifi. Every field is non-null once bind succeeds.
 */
public final class PersonalAcConnectWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final SmartRefreshLayout sflRoot;

  @NonNull
  public final TextView tvNoSavedWifi;

  private PersonalAcConnectWifiBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWifi,
      @NonNull SmartRefreshLayout sflRoot, @NonNull TextView tvNoSavedWifi) {
    this.rootView = rootView;
    this.rvWifi = rvWifi;
    this.sflRoot = sflRoot;
    this.tvNoSavedWifi = tvNoSavedWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_ac_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcConnectWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_wifi;
      // This is the androidx RecyclerView. The layout must use that class or a subclass for this
      // id, or the assignment throws ClassCastException.
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      // The lookup searches only beneath the root, so sfl_root must be a descendant of the
      // LinearLayout root, not the root view itself.
      id = R.id.sfl_root;
      SmartRefreshLayout sflRoot = ViewBindings.findChildViewById(rootView, id);
      if (sflRoot == null) {
        break missingId;
      }

      id = R.id.tv_no_saved_wifi;
      TextView tvNoSavedWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSavedWifi == null) {
        break missingId;
      }

      return new PersonalAcConnectWifiBinding((LinearLayout) rootView, rvWifi, sflRoot,
          tvNoSavedWifi);
    }
    // With rv_wifi and sfl_root present but tv_no_saved_wifi absent, id is R.id.tv_no_saved_wifi
    // here, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
