/*
 * Makes sure Bluetooth and then Wi-Fi have been offered to the user before it tells a caller to
 * switch into find mode. changeToFindMode stores the callback. If Bluetooth is off, it starts the
 * system enable request, and whatever the result, the flow goes on to the Wi-Fi check. If Wi-Fi is
 * off, a dialog either notifies at once on cancel or opens Wi-Fi settings and notifies when the
 * user returns. The callback fires whether or not either radio ends up on. The lifecycle overrides
 * only forward events to the analytics auto-track helper.
 */
package com.lanrotor.lansatra.find.util;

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
import com.lanrotor.lansatra.R;
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager;
import com.lanrotor.lansatra.find.wifi.WifiHelper;
import com.lanrotor.lansatra.ui.base.LogUtil;
import com.lanrotor.lansatra.ui.dialog.AppDialog;

public class SwitchFindHelper extends Fragment {

    private SwitchCallback switchCallback;

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment is created; registering later would throw.
     */
    private final ActivityResultLauncher<Intent> actionOpenWifiLauncher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The result is ignored: coming back from settings always proceeds, even if Wi-Fi is
            // still off.
            LogUtil.d("Wifi设置页面切回，准备切换");
            notifySwitchMode();
        }
    });

    private final ActivityResultLauncher<Intent> actionOpenBleLauncher =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The Bluetooth request outcome is not checked, so a refusal still moves on to the
            // Wi-Fi step.
            LogUtil.d("操作蓝牙结果："+result+"，准备检查wifi状态");
            checkWifiSwitch();
        }
    });

    public interface SwitchCallback{
        void readyToSwitch();
    }


    /**
     * The fragment must be attached, because the Wi-Fi check calls requireActivity, which throws
     * otherwise. A second call replaces the stored callback.
     */
    public void changeToFindMode(SwitchCallback switchCallback){
        this.switchCallback = switchCallback;
        if (BleManager.getInstance().isBlueEnable()){
            checkWifiSwitch();
        }else {
            actionOpenBleLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    private void notifySwitchMode(){
        // Without a stored callback, reaching the end of the flow does nothing.
        if (switchCallback!=null){
            switchCallback.readyToSwitch();
        }
    }


    private void checkWifiSwitch(){
        // init runs on every check, with the current activity, before the enabled state is read.
        WifiHelper.getInstance().init(requireActivity());
        if (!WifiHelper.getInstance().isWifiEnabled()) {
            AppDialog.alertWithNoTitle(requireActivity(),
                    getString(R.string.gy_alert_open_wifi),
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_alert_goto_setting),
                    v -> {
                        // Declining still continues into find mode without Wi-Fi.
                        LogUtil.d("拒绝打开Wifi，准备切换");
                        notifySwitchMode();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    },
                    v -> {
                        actionOpenWifiLauncher.launch(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
            ).show();
        } else {
            LogUtil.d("Wifi 已打开，准备切换");
            notifySwitchMode();
        }
    }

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
}
