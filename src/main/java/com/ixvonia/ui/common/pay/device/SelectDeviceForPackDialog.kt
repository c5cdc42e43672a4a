/*
 * Bottom-aligned dialog at full screen width that hosts the device adapter and reports the outcome
 * through viewModel.isRedeemFlag: cancel passes false and confirm passes true. Confirm starts
 * enabled only when a preselected device is given. Otherwise it is enabled when the user taps a
 * tappable row, and that tap also forwards the device to click. The title depends on whether imei
 * is empty.
 */
package com.ixvonia.ui.common.pay.device

import android.app.Dialog
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvonia.connect.databinding.CommDialogSelectDeviceBinding
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.base.CommonActivity
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils

class SelectDeviceForPackDialog(
    mContext: CommonActivity,
    imei: String? = null,
    selectBean: DeviceBean? = null,
    data: List<DeviceBean>?,
    val viewModel: BaseGetDeviceViewModel,
    terminalType: String? = null,
    val click: ((DeviceBean) -> Unit)? = null
) : Dialog(mContext, R.style.dialog_pay) {

    private val binding: CommDialogSelectDeviceBinding by lazy {
        CommDialogSelectDeviceBinding.inflate(layoutInflater)
    }

    var deviceAdapter: SelectDeviceForPackAdapter? = null

    init {
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(com.lanrotor.lansatra.R.style.dialogBottom)
        // Sets the width to the full screen width from ScreenUtils; the 1.0 factor leaves it
        // unchanged.
        window?.attributes?.width = (1.0f * ScreenUtils.getScreenWidth()).toInt()
        binding.rvDevice.layoutManager = LinearLayoutManager(mContext)
        binding.rvDevice.itemAnimator = null
        if (imei.isNullOrEmpty()) {
            binding.tvTitle.text = mContext.getText(R.string.ui_common_Redeem_the_device_for_packets)
        } else {
            binding.tvTitle.text = mContext.getText(R.string.ui_common_select_device)
        }
        //默认按钮是置灰的
        if(selectBean!=null){
            // A preselected device is already checked by the adapter, so confirm is enabled and
            // colored right away.
            binding.dialogQaBtnOk.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.colorAccent))
            binding.dialogQaBtnOk.isEnabled = true
        }
        deviceAdapter = SelectDeviceForPackAdapter(
            imei = imei,
            defaultSelect = selectBean,
            data = data,
            terminalType = terminalType
        ) {
            // The adapter runs this callback only for tappable rows, so confirm becomes usable
            // only after a valid pick.
            binding.dialogQaBtnOk.setTextColor(SkinManager.getInstance().getColor(com.lanrotor.lansatra.R.color.colorAccent))
            binding.dialogQaBtnOk.isEnabled = true
            click?.invoke(it)
        }
        binding.rvDevice.adapter = deviceAdapter
        ClickUtils.applySingleDebouncing(binding.dialogQaBtnCancel) {
            dismiss()
            // Dismisses first, then reports false to the view model.
            viewModel.isRedeemFlag(false)
        }
        ClickUtils.applySingleDebouncing(binding.dialogQaBtnOk) {
            // A tap while confirm is disabled does nothing, so true is reported only after a
            // device has been chosen or preselected.
            if(binding.dialogQaBtnOk.isEnabled){
                dismiss()
                viewModel.isRedeemFlag(true)
            }
        }
    }


}
