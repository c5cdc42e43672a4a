/*
 * Makes sure Bluetooth and then Wi-Fi are on before telling the caller it may switch to find mode.
 * changeToFindMode stores the callback and checks Bluetooth. If Bluetooth is off, it opens the
 * system enable prompt, and the Wi-Fi check runs when that prompt returns. checkWifiSwitch either
 * notifies at once or shows a dialog. From that dialog, the user can refuse, which notifies at
 * once, or open Wi-Fi settings, which notifies on return. The user's choices are never checked, so
 * the flow ends in readyToSwitch whether or not either radio was turned on.
 */
package com.ixvonia.ui.tracker.find;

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
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager;
import com.ixvonia.sdk.pet.util.wifi.WifiHelper;
import com.ixvonia.ui_tracker.ui.dialog.AppDialog;
import com.lanrotor.lansatra.R;

public class SwitchFindHelper extends Fragment {


    /**
     * Stays set between the start of a switch and the launcher callbacks, which fire later. A new
     * changeToFindMode call replaces it.
     */
    private SwitchCallback switchCallback;

    public interface SwitchCallback{
        void readyToSwitch();
    }

    /**
     * 使用 registerForActivityResult 方法启动页面，在回调里面处理返回结果
     * */
    private final ActivityResultLauncher<Intent> actionOpenWifiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Fires when the user comes back from Wi-Fi settings. The Wi-Fi state is not
                // checked again, so the switch goes ahead even if Wi-Fi is still off.
                @Override
                public void onActivityResult(ActivityResult result) {
                    ULog.INSTANCE.d("Wifi设置页面切回，准备切换");
                    notifySwitchMode();
                }
            });


    /**
     * Both launchers are field initializers because registerForActivityResult has to run before
     * the fragment is created. It cannot be called later from changeToFindMode.
     */
    private final ActivityResultLauncher<Intent> actionOpenBleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The result code is ignored, so a declined Bluetooth prompt still moves on to
                    // the Wi-Fi check.
                    ULog.INSTANCE.d("操作蓝牙结果："+result+"，准备检查wifi状态");
                    checkWifiSwitch();
                }
            });

    public void changeToFindMode(SwitchCallback switchCallback){
        // Stored before any check, because every branch, including the async ones, ends in
        // notifySwitchMode.
        this.switchCallback = switchCallback;
        if (BleManager.getInstance().isBlueEnable()){
            checkWifiSwitch();
        }else {
            //若蓝牙没打开，先引导去打开蓝牙
            try{
                // If launching the prompt fails, the catch below goes straight to the Wi-Fi check,
                // so the flow still reaches the callback.
                actionOpenBleLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            } catch (Exception e) {
                ULog.INSTANCE.d("跳转开启蓝牙开关界面异常:"+e);
                checkWifiSwitch();
            }

        }

    }

    private void notifySwitchMode() {
        // With no callback set, the switch signal is dropped without error.
        if (switchCallback!=null){
            switchCallback.readyToSwitch();
        }
    }

    /**
     * 检查手机WIFI的开启状态，如果WIFI未开启则确认是否要开启WIFI，如果拒绝打开则直接通知切换
     */
    private void checkWifiSwitch() {
        // requireActivity throws if the fragment is not attached, so this helper must be added to
        // an activity before changeToFindMode runs.
        WifiHelper.getInstance().init(requireActivity());
        if (!WifiHelper.getInstance().isWifiEnabled()) {
            //弹出提示框
            AppDialog.alertWithNoTitle(requireActivity(), getString(R.string.gy_alert_open_wifi), getString(R.string.gy_cancel), getString(R.string.gy_alert_goto_setting), v -> {
                 ULog.INSTANCE.d("拒绝打开Wifi，准备切换");
                notifySwitchMode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }, v -> {
                 actionOpenWifiLauncher.launch(new Intent(Settings.ACTION_WIFI_SETTINGS));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }).show();
        } else {
            ULog.INSTANCE.d("Wifi 已打开，准备切换");
            notifySwitchMode();
        }
    }

    /**
     * This and the other lifecycle overrides only call the parent and report the event to the
     * analytics helper.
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
}
