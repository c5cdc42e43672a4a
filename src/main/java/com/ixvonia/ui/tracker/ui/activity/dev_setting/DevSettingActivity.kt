/*
 * Shows the settings screen for the device named by the "mac" intent extra. initView reads the
 * extra, shows it and routes debounced clicks to onClick. initData observes the view model's
 * detail and name LiveData to fill the version and name views, and doBusiness asks the view model
 * to load both. A click uploads logs, opens a rename dialog or confirms deletion. Each action is
 * handed to DevSettingViewModel with the same mac.
 */
package com.ixvonia.ui.tracker.ui.activity.dev_setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.lanrotor.lansatra.R
import com.ixvonia.connect.R as ConnectR

class DevSettingActivity : CommonActivity(), View.OnClickListener {

    private val mViewModel: DevSettingViewModel by viewModels()

    var mac: String? = null


    override fun bindViewModel(): BaseViewModel {
        return mViewModel
    }

    override fun bindLayout(): Int {
        return R.layout.gy_layout_dev_setting
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        // mac is null when the extra is missing. It is passed unchanged to every view model call
        // below.
        mac = intent.getStringExtra("mac")
        setHeadline(R.string.gy_set)
        // Debouncing lets a burst of rapid taps on these three views reach onClick once.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                findViewById(ConnectR.id.ly_log),
                findViewById(ConnectR.id.ly_name),
                findViewById(ConnectR.id.tv_ensure)
            ), this
        )

        findViewById<TextView>(ConnectR.id.tv_mac)?.text = mac
    }

    override fun initData() {
        mViewModel.mDevDetailLiveData.observe(this, {
            // A null detail or a null mcuVersion leaves the version text as it was.
            it?.mcuVersion?.let { mcuVersion ->
                findViewById<TextView>(ConnectR.id.tv_version)?.text = mcuVersion
            }
        })

        mViewModel.mDevNameLiveData.observe(this, { devName ->
            devName?.let {
                findViewById<TextView>(ConnectR.id.tv_name)?.text = it
            }
        })
    }

    override fun doBusiness() {
        mViewModel.getDeviceDetail(mac)
        mViewModel.queryDevName(mac)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ly_log -> {
                //日志上传
                mViewModel.uploadLog()
            }
            R.id.ly_name -> {
                // The dialog is prefilled with the name currently shown, and 20 is passed to
                // editCenter as given.
                AppDialog.editCenter(
                    this,
                    getString(R.string.gy_dev_name),
                    findViewById<TextView>(ConnectR.id.tv_name)?.text.toString() + "",
                    false,
                    20,
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm),
                    false
                ) {
                    // The text the dialog returns is sent as the new name for this mac. On this
                    // screen the name view changes only when mDevNameLiveData emits.
                    mViewModel.modifyDevName(mac, it)
                }.show()
            }
            R.id.tv_ensure -> {
                //删除设备
                AppDialog.delConfirmCenter(
                    this,
                    getString(R.string.gy_dev_delete),
                    getString(R.string.gy_dev_delete_tips)
                ) {
                    // Removal runs only after the user confirms in the delete dialog.
                    mViewModel.removeTerminal(mac)
                }.show()
            }
        }
    }


}
