/*
 * Binds the personal_ac_sim_manager layout, which has twelve child views under a LinearLayout
 * root: a FrameLayout, two ImageViews, two LinearLayouts, a Switch and six TextViews. Both inflate
 * overloads build the view tree and call bind. bind resolves every id in a fixed order and
 * constructs the binding when all are present. Otherwise it throws a NullPointerException naming
 * the first missing id. It reads the same fl_sw_roaming, sw_roaming and tv_apn constants as
 * PersonalAcSimBinding, each within its own root.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for personal_ac_sim_manager. Every field is non-null once bind succeeds.
 */
public final class PersonalAcSimManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSwRoaming;

  /**
   * ivCloudSimLogo and ivSimLogo are plain ImageViews. An ImageButton in the layout would also
   * pass the cast, since it extends ImageView.
   */
  @NonNull
  public final ImageView ivCloudSimLogo;

  @NonNull
  public final ImageView ivSimLogo;

  @NonNull
  public final LinearLayout llPinPuk;

  @NonNull
  public final LinearLayout llSimSetting;

  @NonNull
  public final Switch swRoaming;

  @NonNull
  public final TextView tvApn;

  @NonNull
  public final TextView tvCloudInUse;

  @NonNull
  public final TextView tvCloudSwitch;

  @NonNull
  public final TextView tvPinPuk;

  @NonNull
  public final TextView tvSimInUse;

  @NonNull
  public final TextView tvSimSwitch;

  /**
   * The twelve children are passed by position. Six TextView parameters sit in a row, so
   * reordering arguments in bind would compile and point fields at the wrong views.
   */
  private PersonalAcSimManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSwRoaming, @NonNull ImageView ivCloudSimLogo,
      @NonNull ImageView ivSimLogo, @NonNull LinearLayout llPinPuk,
      @NonNull LinearLayout llSimSetting, @NonNull Switch swRoaming, @NonNull TextView tvApn,
      @NonNull TextView tvCloudInUse, @NonNull TextView tvCloudSwitch, @NonNull TextView tvPinPuk,
      @NonNull TextView tvSimInUse, @NonNull TextView tvSimSwitch) {
    this.rootView = rootView;
    this.flSwRoaming = flSwRoaming;
    this.ivCloudSimLogo = ivCloudSimLogo;
    this.ivSimLogo = ivSimLogo;
    this.llPinPuk = llPinPuk;
    this.llSimSetting = llSimSetting;
    this.swRoaming = swRoaming;
    this.tvApn = tvApn;
    this.tvCloudInUse = tvCloudInUse;
    this.tvCloudSwitch = tvCloudSwitch;
    this.tvPinPuk = tvPinPuk;
    this.tvSimInUse = tvSimInUse;
    this.tvSimSwitch = tvSimSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcSimManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root element of personal_ac_sim_manager are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcSimManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below, so inflate returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.personal_ac_sim_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcSimManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups run, each setting id first. A null at any step jumps past the constructor
    // call to the shared error path.
    missingId: {
      id = R.id.fl_sw_roaming;
      FrameLayout flSwRoaming = ViewBindings.findChildViewById(rootView, id);
      if (flSwRoaming == null) {
        break missingId;
      }

      id = R.id.iv_cloud_sim_logo;
      ImageView ivCloudSimLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudSimLogo == null) {
        break missingId;
      }

      id = R.id.iv_sim_logo;
      ImageView ivSimLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSimLogo == null) {
        break missingId;
      }

      // llPinPuk and llSimSetting must be LinearLayout instances in the layout. A different
      // ViewGroup under either id throws ClassCastException instead of the missing-view error.
      id = R.id.ll_pin_puk;
      LinearLayout llPinPuk = ViewBindings.findChildViewById(rootView, id);
      if (llPinPuk == null) {
        break missingId;
      }

      id = R.id.ll_sim_setting;
      LinearLayout llSimSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSimSetting == null) {
        break missingId;
      }

      id = R.id.sw_roaming;
      Switch swRoaming = ViewBindings.findChildViewById(rootView, id);
      if (swRoaming == null) {
        break missingId;
      }

      id = R.id.tv_apn;
      TextView tvApn = ViewBindings.findChildViewById(rootView, id);
      if (tvApn == null) {
        break missingId;
      }

      // The tv_cloud_ views are checked between tv_apn and tv_pin_puk, following the alphabetical
      // order of the ids.
      id = R.id.tv_cloud_in_use;
      TextView tvCloudInUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudInUse == null) {
        break missingId;
      }

      id = R.id.tv_cloud_switch;
      TextView tvCloudSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSwitch == null) {
        break missingId;
      }

      id = R.id.tv_pin_puk;
      TextView tvPinPuk = ViewBindings.findChildViewById(rootView, id);
      if (tvPinPuk == null) {
        break missingId;
      }

      id = R.id.tv_sim_in_use;
      TextView tvSimInUse = ViewBindings.findChildViewById(rootView, id);
      if (tvSimInUse == null) {
        break missingId;
      }

      id = R.id.tv_sim_switch;
      TextView tvSimSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSimSwitch == null) {
        break missingId;
      }

      // Only reached with all twelve views found. The root cast is the final step that can still
      // fail.
      return new PersonalAcSimManagerBinding((LinearLayout) rootView, flSwRoaming, ivCloudSimLogo,
          ivSimLogo, llPinPuk, llSimSetting, swRoaming, tvApn, tvCloudInUse, tvCloudSwitch,
          tvPinPuk, tvSimInUse, tvSimSwitch);
    }
    // Example: with ll_pin_puk missing, the first three lookups succeed and the fourth returns
    // null. The exception names ll_pin_puk even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
