/*
 * Wraps the Wi-Fi manager detail layout: a LinearLayout root whose seven required children (two
 * images, two ConstraintLayout containers and three texts) become typed fields. inflate inflates
 * the resource detached, optionally adds it to the parent, and hands the root to bind. bind looks
 * up the seven children in field order inside a labelled block. It either builds the instance with
 * all of them or throws, naming the first id that is missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutDetailWifiManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConnected;

  @NonNull
  public final ImageView ivHotspotEntry;

  /**
   * Typed as ConstraintLayout; bind assigns the lookup result to this type, so the view with this
   * id must be a ConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rlConnectedDevices;

  @NonNull
  public final ConstraintLayout rlConnectedWifi;

  @NonNull
  public final TextView tvConnectedCount;

  @NonNull
  public final TextView tvConnectedDevices;

  @NonNull
  public final TextView tvHotspotEntryName;

  /**
   * Only bind calls this, after all seven lookups succeed, so every field is non-null.
   */
  private LayoutDetailWifiManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivConnected, @NonNull ImageView ivHotspotEntry,
      @NonNull ConstraintLayout rlConnectedDevices, @NonNull ConstraintLayout rlConnectedWifi,
      @NonNull TextView tvConnectedCount, @NonNull TextView tvConnectedDevices,
      @NonNull TextView tvHotspotEntryName) {
    this.rootView = rootView;
    this.ivConnected = ivConnected;
    this.ivHotspotEntry = ivHotspotEntry;
    this.rlConnectedDevices = rlConnectedDevices;
    this.rlConnectedWifi = rlConnectedWifi;
    this.tvConnectedCount = tvConnectedCount;
    this.tvConnectedDevices = tvConnectedDevices;
    this.tvHotspotEntryName = tvHotspotEntryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailWifiManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a free-standing root with no parent layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailWifiManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being added.
    // The branch below adds it, and requires parent to be non-null then.
    View root = inflater.inflate(R.layout.layout_detail_wifi_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailWifiManagerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup stores its id and jumps to the throw, skipping the remaining searches.
    // With ivConnected missing, for instance, nothing else is looked up and the message names
    // iv_connected.
    missingId: {
      ImageView ivConnected = ViewBindings.findChildViewById(rootView, R.id.iv_connected);
      if (ivConnected == null) {
        id = R.id.iv_connected;
        break missingId;
      }

      ImageView ivHotspotEntry = ViewBindings.findChildViewById(rootView, R.id.iv_hotspot_entry);
      if (ivHotspotEntry == null) {
        id = R.id.iv_hotspot_entry;
        break missingId;
      }

      ConstraintLayout rlConnectedDevices = ViewBindings.findChildViewById(rootView, R.id.rl_connected_devices);
      if (rlConnectedDevices == null) {
        id = R.id.rl_connected_devices;
        break missingId;
      }

      ConstraintLayout rlConnectedWifi = ViewBindings.findChildViewById(rootView, R.id.rl_connected_wifi);
      if (rlConnectedWifi == null) {
        id = R.id.rl_connected_wifi;
        break missingId;
      }

      TextView tvConnectedCount = ViewBindings.findChildViewById(rootView, R.id.tv_connected_count);
      if (tvConnectedCount == null) {
        id = R.id.tv_connected_count;
        break missingId;
      }

      TextView tvConnectedDevices = ViewBindings.findChildViewById(rootView, R.id.tv_connected_devices);
      if (tvConnectedDevices == null) {
        id = R.id.tv_connected_devices;
        break missingId;
      }

      TextView tvHotspotEntryName = ViewBindings.findChildViewById(rootView, R.id.tv_hotspot_entry_name);
      if (tvHotspotEntryName == null) {
        id = R.id.tv_hotspot_entry_name;
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutDetailWifiManagerBinding((LinearLayout) rootView, ivConnected, ivHotspotEntry,
          rlConnectedDevices, rlConnectedWifi, tvConnectedCount, tvConnectedDevices,
          tvHotspotEntryName);
    }
    // getResourceName expands the stored numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
