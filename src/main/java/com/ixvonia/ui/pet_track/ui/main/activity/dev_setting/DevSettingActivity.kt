/*
 * Device settings screen for one device, identified by the MAC passed in the "mac" intent extra.
 * initView reads that value and routes the three clickable views to onClick. initData binds the
 * firmware version and device name LiveData to their text views, and doBusiness requests both
 * values. onClick turns user actions into view model calls: delete after confirmation, rename
 * through an edit dialog, and log upload.
 */
package com.ixvonia.ui.pet_track.ui.main.activity.dev_setting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui_tracker.ui.dialog.AppDialog
import com.ixvonia.ui_tracker.ui.common.activity.dev_setting.DevSettingViewModel

class DevSettingActivity : CommonActivity(), View.OnClickListener {
    /**
     * Stays null if the extra is absent; it is passed unchanged to every view model call.
     */
    var mac: String? = null
    private val mViewModel: DevSettingViewModel by viewModels()

    override fun bindLayout(): Int = R.layout.gy_layout_dev_setting

    override fun bindViewModel(): BaseViewModel = mViewModel

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        mac = intent.getStringExtra("mac")
        setHeadline(R.string.gy_set)
        // The activity itself is the click listener, so all three views end up in onClick.
        ClickUtils.applySingleDebouncing(
            arrayOf<View>(
                findViewById<LinearLayout>(R.id.ly_log),
                findViewById<LinearLayout>(R.id.ly_name),
                findViewById<TextView>(R.id.tv_ensure)
            ),
            this@DevSettingActivity
        )
        findViewById<TextView>(R.id.tv_mac)?.text = mac
    }

    override fun initData() {
        // A null detail or mcuVersion leaves the previously shown text in place.
        mViewModel.mDevDetailLiveData.observe(this) {
            it?.mcuVersion?.run {
                findViewById<TextView>(R.id.tv_version)?.text = this
            }
        }
        mViewModel.mDevNameLiveData.observe(this) {
            it?.run {
                findViewById<TextView>(R.id.tv_name)?.text = this
            }
        }
    }

    override fun doBusiness() {
        // The results come back asynchronously through the LiveData observed in initData.
        mViewModel.getDeviceDetail(mac)
        mViewModel.queryDevName(mac)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_ensure -> {
                // removeTerminal runs only from the confirm action of this dialog, never directly
                // on the click.
                AppDialog.delConfirmCenter(
                    this,
                    getString(R.string.gy_dev_delete),
                    getString(R.string.gy_dev_delete_tips)
                ) {
                    mViewModel.removeTerminal(mac)
                }.show()
            }

            R.id.ly_name -> {
                // The edit dialog starts with the name currently shown on screen, and its callback
                // receives the edited text.
                AppDialog.editCenter(
                    this,
                    getString(R.string.gy_dev_name),
                    "${findViewById<TextView>(R.id.tv_name)?.text}",
                    false,
                    20,
                    getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm),
                    false
                ) {
                    mViewModel.modifyDevName(mac, it)
                }.show()
            }

            R.id.ly_log -> {
                // Unlike the other actions, the log upload does not pass mac.
                mViewModel.uploadLog()
            }
        }
    }
}
