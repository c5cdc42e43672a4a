/*
 * Wraps the six TextViews of the personal_ac_wifi_detail layout under its LinearLayout root. The
 * inflate overloads produce the root, add it to the parent only on request, and pass it to bind.
 * bind looks up each id in field order, throws NullPointerException naming the first one it cannot
 * find, and otherwise stores all six references through the private constructor.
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

/**
 * View binding for personal_ac_wifi_detail. Every field is non-null once bind succeeds.
 */
public final class PersonalAcWifiDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view at et_ssid may be a TextView or any subclass such as EditText.
   * Methods found only on a subclass need a cast by the caller.
   */
  @NonNull
  public final TextView etSsid;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEncryption;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private PersonalAcWifiDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView etSsid,
      @NonNull TextView tvConnect, @NonNull TextView tvDelete, @NonNull TextView tvEncryption,
      @NonNull TextView tvFrequency, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.etSsid = etSsid;
    this.tvConnect = tvConnect;
    this.tvDelete = tvDelete;
    this.tvEncryption = tvEncryption;
    this.tvFrequency = tvFrequency;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcWifiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcWifiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.personal_ac_wifi_detail, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcWifiDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out here with id still holding the id that was not found.
    missingId: {
      id = R.id.et_ssid;
      TextView etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_encryption;
      TextView tvEncryption = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryption == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the root is some other view type.
      return new PersonalAcWifiDetailBinding((LinearLayout) rootView, etSsid, tvConnect, tvDelete,
          tvEncryption, tvFrequency, tvStatus);
    }
    // Turns the failing id into a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
