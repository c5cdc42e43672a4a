/*
 * Headless fragment that has the user turn on Bluetooth and Wi-Fi before a switch to find mode,
 * then tells the caller it may switch. changeToFindMode stores the callback and, when Bluetooth is
 * wanted but off, opens the system enable-Bluetooth screen. Whether that screen succeeds, fails or
 * is skipped, control reaches checkWifiSwitch. That method reports at once if Wi-Fi is on, or else
 * shows a dialog offering the Wi-Fi settings. The callback fires after the user declines or comes
 * back from settings, and the fragment must be attached before changeToFindMode runs.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.find;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ixvonia.log.ULog;
import com.ixvonia.sdk.pet.util.wifi.WifiHelper;
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager;
import com.ixvonia.ui_tracker.R;
import com.ixvonia.ui_tracker.ui.dialog.TrackerDialog;

public class SwitchFindHelper extends Fragment {
    private SwitchCallback switchCallback;


    public void changeToFindMode(Boolean withBle, SwitchCallback callback) {
        // Only the latest callback is kept; a second call before the first flow ends replaces it,
        // and the earlier caller is never notified.
        switchCallback = callback;
        if (withBle) {
            if (BleManager.getInstance().isBlueEnable()) {
                checkWifiSwitch();
            } else {
                // If the enable-Bluetooth screen cannot be opened, the failure is logged and the
                // flow moves on to the Wi-Fi check instead of stopping, so the callback can still
                // fire.
                try {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    actionOpenBleLauncher.launch(intent);
                } catch (Exception e) {
                    ULog.INSTANCE.d("跳转开启蓝牙开关界面异常:" + e);
                    checkWifiSwitch();
                }
            }
        } else {
            checkWifiSwitch();
        }
    }

    public void changeToFindMode(SwitchCallback callback) {
        changeToFindMode(true, callback);
    }


    private void notifySwitchMode() {
        if (switchCallback != null) {
            switchCallback.readyToSwitch();
        }
    }

    private void checkWifiSwitch() {
        // init is called with the current activity on each check, before Wi-Fi state is queried.
        WifiHelper.getInstance().init(requireActivity());
        if (!WifiHelper.getInstance().isWifiEnabled()) {
            // The cancel button goes straight to the callback without Wi-Fi, and the settings
            // button opens the Wi-Fi settings. The switch goes ahead in both cases, only later for
            // the settings path.
            TrackerDialog.Companion.confirm(
                    requireActivity(),
                    null,
                    getString(R.string.gy_alert_open_wifi),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_alert_goto_setting),
                    true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ULog.INSTANCE.d("拒绝打开Wifi，准备切换");
                            notifySwitchMode();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            actionOpenWifiLauncher.launch(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).show();
        } else {
            ULog.INSTANCE.d("Wifi 已打开，准备切换");
            notifySwitchMode();
        }
    }

    /**
     * Calls notifySwitchMode whatever the user did in settings; Wi-Fi is not rechecked on return,
     * so the switch can proceed with Wi-Fi still off.
     */
    private final ActivityResultLauncher<Intent> actionOpenWifiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    ULog.INSTANCE.d("Wifi设置页面切回，准备切换");
                    notifySwitchMode();
                }
            });
    /**
     * The result is only logged, so denying Bluetooth still leads on to the Wi-Fi check, and the
     * mode switch never waits on Bluetooth being on.
     */
    private final ActivityResultLauncher<Intent> actionOpenBleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    ULog.INSTANCE.d("操作蓝牙结果：" + result + "，准备检查wifi状态");
                    checkWifiSwitch();
                }
            });

    /**
     * Each lifecycle override calls super first and then reports the event to the fragment
     * tracking helper; none of them changes behaviour.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public interface SwitchCallback {
        void readyToSwitch();
    }
}
