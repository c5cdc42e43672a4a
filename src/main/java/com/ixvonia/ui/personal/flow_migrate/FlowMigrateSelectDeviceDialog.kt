/*
 * Shows a bottom-anchored device picker dialog that lists devices through
 * FlowMigrateSelectDeviceAdapter and reports the outcome to a BaseGetDeviceViewModel. Each row tap
 * enables the OK button and forwards the device to click at once. The buttons only dismiss the
 * dialog and call viewModel.isRedeemFlag, with true for OK and false for cancel, so the chosen
 * device reaches the caller through click, not through OK.
 */
package com.ixvonia.ui.personal.flow_migrate

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.connect.databinding.PersonalDialogSelectDeviceBinding
import com.ixvonia.sdk.utils.ScreenUtils
import com.ixvonia.ui.common.base.BaseGetDeviceViewModel
import com.ixvonia.ui.common.skin.SkinManager
import com.ixvonia.ui.common.util.ClickUtils
import com.lanrotor.lansatra.R

class FlowMigrateSelectDeviceDialog(
    context: Context,
    ownImei: String? = null,
    selectedDevice: FlowMigrateDevice? = null,
    data: List<FlowMigrateDevice>?,
    val viewModel: BaseGetDeviceViewModel,
    hideImei: Boolean = false,
    val click: ((FlowMigrateDevice) -> Unit)? = null,
) : Dialog(context, R.style.dialog_pay) {

    var deviceAdapterFlowMigrate: FlowMigrateSelectDeviceAdapter? = null

    init {
        val binding = PersonalDialogSelectDeviceBinding.inflate(layoutInflater )
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogBottom)
        val p: WindowManager.LayoutParams? = window?.attributes
        p?.width = (ScreenUtils.getScreenWidth() * 1f).toInt()
        binding.rvDevice.layoutManager = LinearLayoutManager(context)
        // With animations off, the full rebind that follows each selection redraws the rows
        // without change animations.
        binding.rvDevice.itemAnimator = null
        binding.tvTitle.text = context.getText(R.string.ui_common_select_device)
        // A preselected device lets OK be pressed at once; otherwise the button keeps the state
        // set by the layout until a row is tapped.
        if (selectedDevice != null) {
            binding.dialogQaBtnOk.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
            binding.dialogQaBtnOk.isEnabled = true
        }
        // The preselected device becomes the adapter's defaultSelectedDevice, and the adapter's
        // own selectedDevice starts null, so the preselection shows only until the first tap.
        deviceAdapterFlowMigrate = FlowMigrateSelectDeviceAdapter(context,ownImei,hideImei,selectedDevice,data, null) { device ->
            binding.dialogQaBtnOk.setTextColor(SkinManager.getInstance().getColor(R.color.colorAccent))
            binding.dialogQaBtnOk.isEnabled = true
            click?.invoke(device)
        }

        binding.rvDevice.adapter = deviceAdapterFlowMigrate

        ClickUtils.applySingleDebouncing(binding.dialogQaBtnCancel) { view: android.view.View? ->
            dismiss()
            viewModel.isRedeemFlag(false )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        ClickUtils.applySingleDebouncing(binding.dialogQaBtnOk) { view: android.view.View? ->
            if (binding.dialogQaBtnOk.isEnabled) {
                dismiss()
                viewModel.isRedeemFlag(true )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
}
