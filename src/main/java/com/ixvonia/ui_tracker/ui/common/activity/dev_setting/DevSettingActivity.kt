/*
 * Shows settings for one device, identified by the "mac" string taken from the launching intent.
 * initView reads that value and routes debounced clicks to onClick. initData subscribes to the
 * view model's detail and name LiveData, and doBusiness asks the view model to load both, so mac
 * is still null if doBusiness runs before initView. Clicks upload logs, rename the device through
 * an edit dialog, or remove it after confirmation.
 */
package com.ixvonia.ui_tracker.ui.common.activity.dev_setting

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.databinding.GyLayoutDevSettingBinding
import com.ixvonia.ui_tracker.ui.dialog.AppDialog

class DevSettingActivity : CommonActivity(), View.OnClickListener {

    private val binding by lazy {
        GyLayoutDevSettingBinding.inflate(layoutInflater)
    }

    private val mViewModel: DevSettingViewModel by viewModels()

    var mac: String? =null

    override fun bindingLayout(): View {
        return binding.root
    }

    override fun bindViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        // Stays null when the extra is absent, and the null is passed unchanged to every view
        // model call.
        mac = intent.getStringExtra("mac")
        setHeadline(R.string.gy_set)
        ClickUtils.applySingleDebouncing(
            arrayOf(binding.lyLog, binding.lyName, binding.tvEnsure),
            this
        )
        binding.tvMac.text = mac
    }

    override fun initData() {
        mViewModel.mDevDetailLiveData.observe(this) {
            // A null detail or version leaves the previous text in place.
            it?.mcuVersion?.let {
                binding.tvVersion.text = it
            }
        }
        mViewModel.mDevNameLiveData.observe(this){
            it?.let {
                binding.tvName.text = it
            }
        }
    }

    override fun doBusiness() {
        mViewModel.getDeviceDetail(mac)
        mViewModel.queryDevName(mac)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.ly_log->{
                mViewModel.uploadLog()
            }
            R.id.ly_name->{
                // The dialog starts with the current displayed name; the ""+ concatenation turns
                // the CharSequence into a String.
                AppDialog.editCenter(this@DevSettingActivity,getString(R.string.gy_dev_name),""+binding.tvName.text,
                    false,20,getString(R.string.gy_cancel),
                    getString(R.string.gy_confirm), false
                ){
                    mViewModel.modifyDevName(mac,it)
                }.show()
            }
            R.id.tv_ensure->{
                // Removal runs only from the confirm callback, never directly on click.
                AppDialog.delConfirmCenter(this@DevSettingActivity,getString(R.string.gy_dev_delete),getString(R.string.gy_dev_delete_tips)){
                    mViewModel.removeTerminal(mac)
                }.show()
            }
        }
    }
}
