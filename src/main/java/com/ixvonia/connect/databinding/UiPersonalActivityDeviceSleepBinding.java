/*
 * Holds typed references to the views of the ui_personal_activity_device_sleep layout, whose root
 * is a ScrollView, so callers reach each view through a final field instead of looking it up by
 * id. Both inflate overloads turn the layout into a view tree and pass its root to bind. A tree
 * inflated elsewhere can also be handed to bind directly. bind looks up each required id in a
 * fixed order, wraps the included reconnect tip in its own binding, and passes every result to the
 * private constructor. If any view is absent, no binding object is made and a NullPointerException
 * names the first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Instances come only from bind, so every field points at a view that existed when bind ran. The
 * fields are final and are not refreshed if the view tree changes afterwards.
 */
public final class UiPersonalActivityDeviceSleepBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which narrows the ViewBinding return
   * type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set once in the constructor from the lookup of its matching id in bind;
   * this one, for example, comes from R.id.cl_description_hotspot_indicator_light.
   */
  @NonNull
  public final ConstraintLayout clDescriptionHotspotIndicatorLight;

  @NonNull
  public final ConstraintLayout clDescriptionHotspotRecover;

  @NonNull
  public final ConstraintLayout clDescriptionPowerSaveMode;

  @NonNull
  public final ConstraintLayout clQuickPowerSave;

  @NonNull
  public final ConstraintLayout clSaveMode;

  @NonNull
  public final ImageView ivDescriptionHotspotIndicatorLightNo;

  @NonNull
  public final ImageView ivDescriptionHotspotIndicatorLightView;

  @NonNull
  public final ImageView ivDescriptionHotspotRecoverNo;

  @NonNull
  public final ImageView ivDescriptionHotspotRecoverView;

  @NonNull
  public final ImageView ivDescriptionPowerSaveModeNo;

  @NonNull
  public final ImageView ivDescriptionPowerSaveModeView;

  @NonNull
  public final ImageView ivPowerSaveInfo;

  @NonNull
  public final ImageView ivPowerSaveState;

  @NonNull
  public final ImageView ivQuickPowerSave;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind builds it by
   * passing the view found under layout_ble_un_connected to UiPersonalTipBleReconnectBinding.bind.
   */
  @NonNull
  public final UiPersonalTipBleReconnectBinding layoutBleUnConnected;

  @NonNull
  public final LinearLayout llDeviceDescription;

  /**
   * The type is the platform android.widget.Switch, as imported. A view of another switch class
   * under switch_auto_power_save makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Switch switchAutoPowerSave;

  @NonNull
  public final TextView tvAutoPowerSaveBody;

  @NonNull
  public final TextView tvAutoPowerSaveBodyOperateWifiOpera;

  @NonNull
  public final TextView tvAutoPowerSaveBodyWifiState;

  @NonNull
  public final TextView tvAutoPowerSaveTitle;

  @NonNull
  public final TextView tvBatteryLife;

  @NonNull
  public final TextView tvDescriptionHotspotIndicatorLightContent;

  @NonNull
  public final TextView tvDescriptionHotspotRecoverContent;

  @NonNull
  public final TextView tvDescriptionPowerSaveModeContent;

  @NonNull
  public final TextView tvPowerSaveState;

  @NonNull
  public final TextView tvPowerSaveStateContent;

  @NonNull
  public final TextView tvQuickPowerSaveContent;

  @NonNull
  public final TextView tvQuickPowerSaveTitle;

  @NonNull
  public final TextView tvRemindContent1;

  @NonNull
  public final TextView tvRemindContent2;

  @NonNull
  public final TextView tvRemindContent3;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextView tvRemindTitleNumber1;

  @NonNull
  public final TextView tvRemindTitleNumber2;

  @NonNull
  public final TextView tvRemindTitleNumber3;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLineSaveMode;

  @NonNull
  public final View viewLineState;

  private UiPersonalActivityDeviceSleepBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clDescriptionHotspotIndicatorLight,
      @NonNull ConstraintLayout clDescriptionHotspotRecover,
      @NonNull ConstraintLayout clDescriptionPowerSaveMode,
      @NonNull ConstraintLayout clQuickPowerSave, @NonNull ConstraintLayout clSaveMode,
      @NonNull ImageView ivDescriptionHotspotIndicatorLightNo,
      @NonNull ImageView ivDescriptionHotspotIndicatorLightView,
      @NonNull ImageView ivDescriptionHotspotRecoverNo,
      @NonNull ImageView ivDescriptionHotspotRecoverView,
      @NonNull ImageView ivDescriptionPowerSaveModeNo,
      @NonNull ImageView ivDescriptionPowerSaveModeView, @NonNull ImageView ivPowerSaveInfo,
      @NonNull ImageView ivPowerSaveState, @NonNull ImageView ivQuickPowerSave,
      @NonNull UiPersonalTipBleReconnectBinding layoutBleUnConnected,
      @NonNull LinearLayout llDeviceDescription, @NonNull Switch switchAutoPowerSave,
      @NonNull TextView tvAutoPowerSaveBody,
      @NonNull TextView tvAutoPowerSaveBodyOperateWifiOpera,
      @NonNull TextView tvAutoPowerSaveBodyWifiState, @NonNull TextView tvAutoPowerSaveTitle,
      @NonNull TextView tvBatteryLife, @NonNull TextView tvDescriptionHotspotIndicatorLightContent,
      @NonNull TextView tvDescriptionHotspotRecoverContent,
      @NonNull TextView tvDescriptionPowerSaveModeContent, @NonNull TextView tvPowerSaveState,
      @NonNull TextView tvPowerSaveStateContent, @NonNull TextView tvQuickPowerSaveContent,
      @NonNull TextView tvQuickPowerSaveTitle, @NonNull TextView tvRemindContent1,
      @NonNull TextView tvRemindContent2, @NonNull TextView tvRemindContent3,
      @NonNull TextView tvRemindTitle, @NonNull TextView tvRemindTitleNumber1,
      @NonNull TextView tvRemindTitleNumber2, @NonNull TextView tvRemindTitleNumber3,
      @NonNull View viewLineSaveMode, @NonNull View viewLineState) {
    // Stores the root the caller gave bind, after the cast in bind has confirmed it is a
    // ScrollView.
    this.rootView = rootView;
    this.clDescriptionHotspotIndicatorLight = clDescriptionHotspotIndicatorLight;
    this.clDescriptionHotspotRecover = clDescriptionHotspotRecover;
    this.clDescriptionPowerSaveMode = clDescriptionPowerSaveMode;
    this.clQuickPowerSave = clQuickPowerSave;
    this.clSaveMode = clSaveMode;
    this.ivDescriptionHotspotIndicatorLightNo = ivDescriptionHotspotIndicatorLightNo;
    this.ivDescriptionHotspotIndicatorLightView = ivDescriptionHotspotIndicatorLightView;
    this.ivDescriptionHotspotRecoverNo = ivDescriptionHotspotRecoverNo;
    this.ivDescriptionHotspotRecoverView = ivDescriptionHotspotRecoverView;
    this.ivDescriptionPowerSaveModeNo = ivDescriptionPowerSaveModeNo;
    this.ivDescriptionPowerSaveModeView = ivDescriptionPowerSaveModeView;
    this.ivPowerSaveInfo = ivPowerSaveInfo;
    this.ivPowerSaveState = ivPowerSaveState;
    this.ivQuickPowerSave = ivQuickPowerSave;
    // Stores the nested binding, not the raw included view.
    this.layoutBleUnConnected = layoutBleUnConnected;
    this.llDeviceDescription = llDeviceDescription;
    this.switchAutoPowerSave = switchAutoPowerSave;
    this.tvAutoPowerSaveBody = tvAutoPowerSaveBody;
    this.tvAutoPowerSaveBodyOperateWifiOpera = tvAutoPowerSaveBodyOperateWifiOpera;
    this.tvAutoPowerSaveBodyWifiState = tvAutoPowerSaveBodyWifiState;
    this.tvAutoPowerSaveTitle = tvAutoPowerSaveTitle;
    this.tvBatteryLife = tvBatteryLife;
    this.tvDescriptionHotspotIndicatorLightContent = tvDescriptionHotspotIndicatorLightContent;
    this.tvDescriptionHotspotRecoverContent = tvDescriptionHotspotRecoverContent;
    this.tvDescriptionPowerSaveModeContent = tvDescriptionPowerSaveModeContent;
    this.tvPowerSaveState = tvPowerSaveState;
    this.tvPowerSaveStateContent = tvPowerSaveStateContent;
    this.tvQuickPowerSaveContent = tvQuickPowerSaveContent;
    this.tvQuickPowerSaveTitle = tvQuickPowerSaveTitle;
    this.tvRemindContent1 = tvRemindContent1;
    this.tvRemindContent2 = tvRemindContent2;
    this.tvRemindContent3 = tvRemindContent3;
    this.tvRemindTitle = tvRemindTitle;
    this.tvRemindTitleNumber1 = tvRemindTitleNumber1;
    this.tvRemindTitleNumber2 = tvRemindTitleNumber2;
    this.tvRemindTitleNumber3 = tvRemindTitleNumber3;
    this.viewLineSaveMode = viewLineSaveMode;
    this.viewLineState = viewLineState;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView instance on every call. It is the view a caller attaches to a
    // window or parent.
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityDeviceSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityDeviceSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself, while a non-null parent
    // still supplies layout params for it. Attachment, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.ui_personal_activity_device_sleep, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly. If parent is null and attachToParent is true, this throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when attachToParent is true and a view is missing, the root is
    // already in the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * The search starts from rootView, so a view outside that tree is not found even if its id
   * exists in R.
   */
  @NonNull
  public static UiPersonalActivityDeviceSleepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup skip the constructor call and go straight to the
    // error path, with id already holding the id that failed. Control leaves the block normally
    // only through the return at its end.
    missingId: {
      // Lookups run in this fixed order, and the order decides which id is reported when several
      // views are missing. If both cl_quick_power_save and view_line_state are absent, the
      // exception names cl_quick_power_save, because it is checked first.
      id = R.id.cl_description_hotspot_indicator_light;
      // findChildViewById returns the view with that id below rootView, or null. Its generic
      // return type lets the assignment take the declared type. A view that has the id but a
      // different class throws ClassCastException here, not the NullPointerException below.
      ConstraintLayout clDescriptionHotspotIndicatorLight = ViewBindings.findChildViewById(rootView, id);
      if (clDescriptionHotspotIndicatorLight == null) {
        break missingId;
      }

      id = R.id.cl_description_hotspot_recover;
      ConstraintLayout clDescriptionHotspotRecover = ViewBindings.findChildViewById(rootView, id);
      if (clDescriptionHotspotRecover == null) {
        break missingId;
      }

      id = R.id.cl_description_power_save_mode;
      ConstraintLayout clDescriptionPowerSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (clDescriptionPowerSaveMode == null) {
        break missingId;
      }

      id = R.id.cl_quick_power_save;
      ConstraintLayout clQuickPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (clQuickPowerSave == null) {
        break missingId;
      }

      id = R.id.cl_save_mode;
      ConstraintLayout clSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (clSaveMode == null) {
        break missingId;
      }

      id = R.id.iv_description_hotspot_indicator_light_no;
      ImageView ivDescriptionHotspotIndicatorLightNo = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionHotspotIndicatorLightNo == null) {
        break missingId;
      }

      id = R.id.iv_description_hotspot_indicator_light_view;
      ImageView ivDescriptionHotspotIndicatorLightView = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionHotspotIndicatorLightView == null) {
        break missingId;
      }

      id = R.id.iv_description_hotspot_recover_no;
      ImageView ivDescriptionHotspotRecoverNo = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionHotspotRecoverNo == null) {
        break missingId;
      }

      id = R.id.iv_description_hotspot_recover_view;
      ImageView ivDescriptionHotspotRecoverView = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionHotspotRecoverView == null) {
        break missingId;
      }

      id = R.id.iv_description_power_save_mode_no;
      ImageView ivDescriptionPowerSaveModeNo = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionPowerSaveModeNo == null) {
        break missingId;
      }

      id = R.id.iv_description_power_save_mode_view;
      ImageView ivDescriptionPowerSaveModeView = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionPowerSaveModeView == null) {
        break missingId;
      }

      id = R.id.iv_power_save_info;
      ImageView ivPowerSaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerSaveInfo == null) {
        break missingId;
      }

      id = R.id.iv_power_save_state;
      ImageView ivPowerSaveState = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerSaveState == null) {
        break missingId;
      }

      id = R.id.iv_quick_power_save;
      ImageView ivQuickPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPowerSave == null) {
        break missingId;
      }

      id = R.id.layout_ble_un_connected;
      // Looked up as a plain View, since only the included layout's own binding needs its concrete
      // type.
      View layoutBleUnConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleUnConnected == null) {
        break missingId;
      }
      // Runs only after the included root is known to exist. Any exception from that bind passes
      // out of this one unchanged, because nothing here catches it.
      UiPersonalTipBleReconnectBinding binding_layoutBleUnConnected = UiPersonalTipBleReconnectBinding.bind(layoutBleUnConnected);

      id = R.id.ll_device_description;
      LinearLayout llDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceDescription == null) {
        break missingId;
      }

      id = R.id.switch_auto_power_save;
      Switch switchAutoPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPowerSave == null) {
        break missingId;
      }

      id = R.id.tv_auto_power_save_body;
      TextView tvAutoPowerSaveBody = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPowerSaveBody == null) {
        break missingId;
      }

      id = R.id.tv_auto_power_save_body_operate_wifi_opera;
      TextView tvAutoPowerSaveBodyOperateWifiOpera = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPowerSaveBodyOperateWifiOpera == null) {
        break missingId;
      }

      id = R.id.tv_auto_power_save_body_wifi_state;
      TextView tvAutoPowerSaveBodyWifiState = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPowerSaveBodyWifiState == null) {
        break missingId;
      }

      id = R.id.tv_auto_power_save_title;
      TextView tvAutoPowerSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPowerSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_battery_life;
      TextView tvBatteryLife = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLife == null) {
        break missingId;
      }

      id = R.id.tv_description_hotspot_indicator_light_content;
      TextView tvDescriptionHotspotIndicatorLightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionHotspotIndicatorLightContent == null) {
        break missingId;
      }

      id = R.id.tv_description_hotspot_recover_content;
      TextView tvDescriptionHotspotRecoverContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionHotspotRecoverContent == null) {
        break missingId;
      }

      id = R.id.tv_description_power_save_mode_content;
      TextView tvDescriptionPowerSaveModeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionPowerSaveModeContent == null) {
        break missingId;
      }

      id = R.id.tv_power_save_state;
      TextView tvPowerSaveState = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSaveState == null) {
        break missingId;
      }

      id = R.id.tv_power_save_state_content;
      TextView tvPowerSaveStateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSaveStateContent == null) {
        break missingId;
      }

      id = R.id.tv_quick_power_save_content;
      TextView tvQuickPowerSaveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPowerSaveContent == null) {
        break missingId;
      }

      id = R.id.tv_quick_power_save_title;
      TextView tvQuickPowerSaveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPowerSaveTitle == null) {
        break missingId;
      }

      id = R.id.tv_remind_content1;
      TextView tvRemindContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent1 == null) {
        break missingId;
      }

      id = R.id.tv_remind_content2;
      TextView tvRemindContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent2 == null) {
        break missingId;
      }

      id = R.id.tv_remind_content3;
      TextView tvRemindContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContent3 == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_remind_title_number_1;
      TextView tvRemindTitleNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitleNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_remind_title_number_2;
      TextView tvRemindTitleNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitleNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_remind_title_number_3;
      TextView tvRemindTitleNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitleNumber3 == null) {
        break missingId;
      }

      // Plain View lookups are required like all the others, so their absence fails bind just as a
      // missing TextView does.
      id = R.id.view_line_save_mode;
      View viewLineSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSaveMode == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means every id was found.
      id = R.id.view_line_state;
      View viewLineState = ViewBindings.findChildViewById(rootView, id);
      if (viewLineState == null) {
        break missingId;
      }

      // Every local passed here has been checked non-null. The cast throws ClassCastException if
      // rootView is not a ScrollView, so a tree from another layout can still fail here after all
      // its ids were found.
      return new UiPersonalActivityDeviceSleepBinding((ScrollView) rootView,
          clDescriptionHotspotIndicatorLight, clDescriptionHotspotRecover,
          clDescriptionPowerSaveMode, clQuickPowerSave, clSaveMode,
          ivDescriptionHotspotIndicatorLightNo, ivDescriptionHotspotIndicatorLightView,
          ivDescriptionHotspotRecoverNo, ivDescriptionHotspotRecoverView,
          ivDescriptionPowerSaveModeNo, ivDescriptionPowerSaveModeView, ivPowerSaveInfo,
          ivPowerSaveState, ivQuickPowerSave, binding_layoutBleUnConnected, llDeviceDescription,
          switchAutoPowerSave, tvAutoPowerSaveBody, tvAutoPowerSaveBodyOperateWifiOpera,
          tvAutoPowerSaveBodyWifiState, tvAutoPowerSaveTitle, tvBatteryLife,
          tvDescriptionHotspotIndicatorLightContent, tvDescriptionHotspotRecoverContent,
          tvDescriptionPowerSaveModeContent, tvPowerSaveState, tvPowerSaveStateContent,
          tvQuickPowerSaveContent, tvQuickPowerSaveTitle, tvRemindContent1, tvRemindContent2,
          tvRemindContent3, tvRemindTitle, tvRemindTitleNumber1, tvRemindTitleNumber2,
          tvRemindTitleNumber3, viewLineSaveMode, viewLineState);
    }
    // Reached only through a break, so id is always a real resource id from R. The name comes out
    // as package:type/entry, for example com.ixvonia.connect:id/view_line_state.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding; no
    // binding object exists when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
