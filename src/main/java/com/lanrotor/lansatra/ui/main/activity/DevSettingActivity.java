/*
 * Shows one device's details, keyed by the "mac" intent extra, and lets the user rename or delete
 * that device. On init it asks the presenter for details, which come back through
 * setDeviceDetailUI to fill in the version. The name is fetched separately through the
 * GranwinAgent listener. Rename and delete also go through that listener with callbacks, so when
 * no listener is registered these actions do nothing. Every click is reported to the analytics
 * helper.
 */
package com.lanrotor.lansatra.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanrotor.lansatra.GranwinCallback;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.ui.GranwinAgent;
import com.lanrotor.lansatra.ui.base.activity.AbsBaseActivity;
import com.lanrotor.lansatra.ui.dialog.AppDialog;
import com.lanrotor.lansatra.ui.main.contract.DevSettingActivityContract;
import com.lanrotor.lansatra.ui.main.presenter.DevSettingActivityPresenter;
import com.lanrotor.lansatra.utils.ToastUtils;

public class DevSettingActivity extends AbsBaseActivity<DevSettingActivityPresenter> implements DevSettingActivityContract.View, View.OnClickListener {
    TextView     tvName;
    /**
     * Bound to R.id.tv_mac and shows the mac value, not an IMEI.
     */
    TextView     tvImei;
    TextView     tvVersion;
    /**
     * Device key taken from the "mac" extra; it may be null if the extra is missing, and it is
     * passed unchanged to the presenter and to every listener call.
     */
    String       mac;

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
        mac = getIntent().getStringExtra("mac");
        // The result arrives later through setDeviceDetailUI, which writes into tvVersion.
        presenter.getDeviceDetail(mac);

        tvName = findViewById(R.id.tv_name);
        tvImei = findViewById(R.id.tv_mac);
        tvVersion = findViewById(R.id.tv_version);
        findViewById(R.id.ly_name).setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_ensure).setOnClickListener(this);
        tvImei.setText(mac);
        // On failure the name is cleared to an empty string; with no listener registered, the
        // field keeps whatever the layout supplies.
        if (GranwinAgent.getInstance().getGranwinListener() != null) GranwinAgent.getInstance().getGranwinListener().onQueryDevName(mac, new GranwinCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        tvName.setText(msg);
                    }

                    @Override
                    public void onFail(String msg) {
                        tvName.setText("");
                    }
                }
        );
    }

    @Override
    public void setDeviceDetailUI(String langCode, String version) {
        tvVersion.setText(version);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_ensure) {
            // Removal runs only after the user confirms; on success the screen closes, and on
            // failure a toast appears and the screen stays open.
            AppDialog.delConfirmCenter(this, getString(R.string.gy_dev_delete), getString(R.string.gy_dev_delete_tips), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (GranwinAgent.getInstance().getGranwinListener() != null) {
                        GranwinAgent.getInstance().getGranwinListener().onRemoveTerminal(mac, new GranwinCallback() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        ToastUtils.showLong(getString(R.string.gy_del_dev_fail));
                                    }
                                }
                        );
                    }
                    // This tracks the dialog button's click, separately from the outer click
                    // tracked at the end of onClick.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
        } else if (v.getId() == R.id.ly_name) {
            // The dialog is prefilled with the current name; appending "" turns the TextView's
            // CharSequence into a String.
            AppDialog.editCenter(this, getString(R.string.gy_dev_name), tvName.getText() + "", false, 20,
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm), new AppDialog.EditTextCallback() {
                        @Override
                        public void onEdit(String text) {
                            // The loading overlay stays up until either callback dismisses it.
                            showLoading();
                            if (GranwinAgent.getInstance().getGranwinListener() != null) {
                                GranwinAgent.getInstance().getGranwinListener().onChangeDevName(mac, text,
                                        new GranwinCallback() {
                                            @Override
                                            public void onSuccess(String msg) {
                                                // The displayed name is set to the text the user
                                                // entered, not to the callback's msg.
                                                tvName.setText(text);
                                                dismissLoading();
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                dismissLoading();
                                                ToastUtils.showLong(getString(R.string.gy_del_rename_fail));
                                            }
                                        }
                                );
                            }
                        }
                    }).show();


        }
        // Every click, including back, reaches this line once, except clicks that return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}
