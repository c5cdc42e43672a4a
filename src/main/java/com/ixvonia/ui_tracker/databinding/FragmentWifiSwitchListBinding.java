/*
 * Holds typed references to the five views of the fragment_wifi_switch_list layout under a
 * RelativeLayout root. Either inflate method creates the layout and passes its root to bind. bind
 * looks up ly_edit, ly_not_wifi, recycler_view, tips and tv_add_wifi_ensure in that order and
 * builds the instance only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class FragmentWifiSwitchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyEdit;

  @NonNull
  public final LinearLayout lyNotWifi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvAddWifiEnsure;

  /**
   * Private, so only bind can create an instance, after every lookup has succeeded.
   */
  private FragmentWifiSwitchListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lyEdit, @NonNull LinearLayout lyNotWifi,
      @NonNull RecyclerView recyclerView, @NonNull TextView tips,
      @NonNull TextView tvAddWifiEnsure) {
    this.rootView = rootView;
    this.lyEdit = lyEdit;
    this.lyNotWifi = lyNotWifi;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.tvAddWifiEnsure = tvAddWifiEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSwitchListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiSwitchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a given parent shape the root's layout params
    // without adding the root yet.
    View root = inflater.inflate(R.layout.fragment_wifi_switch_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSwitchListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, if ly_edit is found but ly_not_wifi is not, id holds R.id.ly_not_wifi when the
    // block is left, and recycler_view, tips and tv_add_wifi_ensure are never searched.
    missingId: {
      id = R.id.ly_edit;
      // Null means no descendant of rootView has this id; a view of another class throws
      // ClassCastException on assignment.
      LinearLayout lyEdit = ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.ly_not_wifi;
      LinearLayout lyNotWifi = ViewBindings.findChildViewById(rootView, id);
      if (lyNotWifi == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_add_wifi_ensure;
      TextView tvAddWifiEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWifiEnsure == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after all five lookups succeed.
      return new FragmentWifiSwitchListBinding((RelativeLayout) rootView, lyEdit, lyNotWifi,
          recyclerView, tips, tvAddWifiEnsure);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
