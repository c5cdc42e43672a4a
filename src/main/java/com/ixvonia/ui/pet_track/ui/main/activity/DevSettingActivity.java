/*
 * Runs the settings screen for one device, identified by the "mac" intent extra. It asks the
 * presenter for the device detail, which comes back through setDeviceDetailUI to fill the version
 * label. The name lookup, removal and rename all go through the listener held by GranwinAgent.
 * Each of those steps is skipped when no listener is registered. The mac field is read once in
 * init and reused by every later listener call, so init must run before any click can act on it.
 */
package com.ixvonia.ui.pet_track.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ixvonia.ui.common.R;
import com.lanrotor.lansatra.GranwinCallback;
import com.lanrotor.lansatra.ui.GranwinAgent;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.ixvonia.ui_tracker.ui.dialog.AppDialog;
import com.lanrotor.lansatra.ui.main.contract.DevSettingActivityContract;
import com.ixvonia.ui.pet_track.ui.main.presenter.DevSettingActivityPresenter;
import com.lanrotor.lansatra.utils.ToastUtils;

public class DevSettingActivity extends AbsBaseActivity<DevSettingActivityPresenter> implements DevSettingActivityContract.View, View.OnClickListener {


    /**
     * Device key taken from the intent; if the extra is absent it stays null and is still passed
     * along unchanged.
     */
    String mac;
    TextView tvName;
    TextView tvImei;
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.gy_layout_dev_setting;
    }

    @Override
    protected DevSettingActivityPresenter createPresenter() {
        return new DevSettingActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void init() {
        // Read before the presenter call and before any listener call, because both use it.
        mac = getIntent().getStringExtra("mac");
        presenter.getDeviceDetail(mac);
        tvName = findViewById(R.id.tv_name);
        // Despite the name, this label shows the mac value, not an IMEI.
        tvImei = findViewById(R.id.tv_mac);
        tvVersion = findViewById(R.id.tv_version);

        findViewById(R.id.ly_name).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_ensure).setOnClickListener(this);


        tvImei.setText(mac);

        // Returning here skips only the name lookup; the click listeners above are already
        // registered, so the screen stays usable without a listener.
        if (GranwinAgent.getInstance().getGranwinListener() == null) return;
        GranwinAgent.getInstance().getGranwinListener().onQueryDevName(mac, new GranwinCallback() {
            @Override
            public void onSuccess(String data) {
                tvName.setText(data);
            }

            @Override
            public void onFail(String errorData) {
                // Clears the label on failure so no earlier text is left in place.
                tvName.setText("");
            }
        });
    }

    /**
     * Called by the presenter only after a detail response whose code is 0.
     */
    @Override
    public void setDeviceDetailUI(String deviceNickName, String mcuVersion) {
        tvVersion.setText(mcuVersion);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            this.finish();
        } else if (view.getId() == R.id.tv_ensure) {
            // Removal runs only from the dialog's confirm listener, so dismissing the dialog
            // removes nothing.
            AppDialog.delConfirmCenter(this, getString(R.string.gy_dev_delete), getString(R.string.gy_dev_delete_tips), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (GranwinAgent.getInstance().getGranwinListener()!=null){
                        GranwinAgent.getInstance().getGranwinListener().onRemoveTerminal(mac, new GranwinCallback() {
                            @Override
                            public void onSuccess(String data) {
                                // The screen closes only after a successful removal; on failure it
                                // stays open and shows a toast.
                                finish();
                            }

                            @Override
                            public void onFail(String errorData) {
                                ToastUtils.showLong(getString(R.string.gy_del_dev_fail));
                            }
                        });
                    }
                    // Reports the dialog's own button click, separate from the outer click
                    // reported at the end of onClick.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }).show();

        } else if (view.getId() == R.id.ly_name) {
            // Appending "" turns the current CharSequence into the String that prefills the edit
            // field.
            AppDialog.editCenter(this, getString(R.string.gy_dev_name),
                    tvName.getText()+"", false, 20, getString(R.string.gy_cancel), getString(R.string.gy_confirm), false, new AppDialog.EditTextCallback() {
                        @Override
                        public void onEdit(String content) {
                            // The loading indicator is shown before the listener check, so it is
                            // only dismissed when a listener exists and calls back.
                            showLoading();
                            if (GranwinAgent.getInstance().getGranwinListener()!=null){
                                GranwinAgent.getInstance().getGranwinListener().onChangeDevName(mac, content, new GranwinCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        // Shows the text the user entered rather than anything
                                        // from the callback data.
                                        tvName.setText(content);
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFail(String errorData) {
                                        dismissLoading();
                                        ToastUtils.showLong(getString(R.string.gy_del_rename_fail));
                                    }
                                });
                            }
                        }
                    }
                    )
                    .show();
        }

        // Runs after every branch, including clicks on views that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}
