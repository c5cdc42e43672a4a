/*
 * Binds the hotspot detail page's top bar to a BaseDeviceDetailViewModel. init must run first: it
 * stores the activity and view model that every other method dereferences, wires the debounced
 * buttons and shows the name. initData supplies the IMEI that both unbind paths need. The unbind
 * runs in steps: the more menu calls checkUnBind. unbindHandle then takes a GoodsCheckUnbinding
 * and either offers to cancel its pay agreements or falls through to the plain unbind
 * confirmation, whose confirm calls viewModel.unbind.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixvonia.connect.databinding.LayoutMifiDetailTopBinding
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.tracker.repository.client.device.entity.GoodsCheckUnbinding
import com.ixvonia.ui.common.dialog.tip.DarkAlertBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkCancelBtnBean
import com.ixvonia.ui.common.dialog.tip.DarkTipDialog
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.ui.personal.device.DeviceAddDeviceWindow
import com.ixvonia.ui.personal.device.DeviceSelectMoreWindow
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.lanrotor.lansatra.R

/**
 * Top bar of the hotspot detail: back, the device's name and its connection state, adding a
 * device, and the "more" menu whose unbind first checks for automatic renewals to cancel.
 */
class DeviceTopViewHolder(detailBinding: LayoutMifiDetailTopBinding) :
    DeviceViewHolder<LayoutMifiDetailTopBinding>(detailBinding) {
    private val mBinding = detailBinding
    private lateinit var activity: FragmentActivity
    private lateinit var viewModel: BaseDeviceDetailViewModel
    /**
     * Null until initData is called. While it is null, the menu's unbind and the confirm dialog's
     * unbind button do nothing.
     */
    private var bindImei: String? = null

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        this.activity = activity
        this.viewModel = viewModel
        ClickUtils.applySingleDebouncing(mBinding.flBack) { activity.finish() }
        ClickUtils.applySingleDebouncing(mBinding.llAddDevice) {
            // The window drops below the head row, shifted down by the row's own top offset.
            DeviceAddDeviceWindow(activity).showAsDropDown(mBinding.llHead, 0, mBinding.llHead.top)
        }
        // The menu is anchored to the top end of rlTop. Its x offset is half the gap between
        // llMore and its icon plus 8 px: widths 48 and 24 give (48 - 24 + 16) / 2 = 20 px. Its y
        // offset puts it one llMore height below the bar's bottom.
        ClickUtils.applySingleDebouncing(mBinding.llMore) {
            DeviceSelectMoreWindow(activity) { unbind ->
                if (unbind) bindImei?.let { viewModel.checkUnBind(it) }
            }.showAtLocation(
                mBinding.rlTop, Gravity.TOP or Gravity.END,
                (mBinding.llMore.width - mBinding.imgActMore.width + 16) / 2,
                mBinding.rlTop.bottom + mBinding.llMore.height
            )
        }
        // Uses the deviceBean present at init time; a null bean leaves the name empty until
        // updateDeviceName is called again.
        updateDeviceName(viewModel.deviceBean)
    }

    fun initData(bindImei: String?) {
        this.bindImei = bindImei
    }

    /** The phone is on the device's Wi-Fi. */
    fun isConnectDeviceWiFi() {
        mBinding.ivStatusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_wifi_white_small))
        mBinding.tvDeviceStatus.text = activity.getText(R.string.ui_common_already_connect)
    }

    /** Not on the device's Wi-Fi: the state the server reports for [device]. */
    fun upDateDeviceStatus(device: DeviceBean) {
        // A device with no online flag leaves the icon and text as they were, so an earlier
        // "connected" look can remain.
        val online = device.online ?: return
        mBinding.ivStatusIcon.setImageDrawable(
            ContextCompat.getDrawable(
                activity, if (online) R.drawable.ui_personal_circle_online else R.drawable.ui_personal_circle_offline
            )
        )
        mBinding.tvDeviceStatus.text = activity.getText(if (online) R.string.ui_comm_online else R.string.ui_comm_offline)
    }

    fun deviceUnconnected() {
        // Replaces the Wi-Fi connected look with the device's reported online state; with no
        // deviceBean nothing changes.
        viewModel.deviceBean?.let { upDateDeviceStatus(it) }
    }

    /** The name falls back to the display type when there is no nickname. */
    fun updateDeviceName(device: DeviceBean?) {
        device ?: return
        mBinding.tvName.text = device.nickname ?: device.displayType
    }

    /** Automatic renewals are cancelled first (their goods named), otherwise the unbind is asked at once. */
    fun unbindHandle(check: GoodsCheckUnbinding) {
        val payAgreements = check.payAgreements
        // A null or empty agreement list means nothing needs cancelling, so the unbind
        // confirmation is shown directly.
        if (payAgreements.isNullOrEmpty()) {
            showUnbindDialog()
            return
        }
        // A null agreement adds an empty name between the separators.
        val service = payAgreements.joinToString("、") { it?.goodsName ?: "" }
        // The ids are in the same order as the names shown. Confirming cancels these agreements
        // through unbindPayAgreement; it does not unbind the device.
        val payIds = payAgreements.map { "${it?.payAgreeId}" }.toTypedArray()
        DarkTipDialog.builder(activity)
            .title(activity.getString(R.string.ui_common_check_unbind_title))
            .content(activity.getString(R.string.ui_common_check_unbind_content, service))
            .selects(DarkCancelBtnBean(R.string.ui_common_cancel), DarkAlertBtnBean(R.string.ui_common_check_unbind_down))
            .click { dialog, data ->
                if (data == R.string.ui_common_check_unbind_down) viewModel.unbindPayAgreement(payIds)
                // Either button closes the dialog; cancel does nothing else.
                dialog.dismiss()
            }
            .build().show()
    }

    /**
     * The content line shows the IMEI that the unbind will use.
     */
    fun showUnbindDialog() {
        DarkTipDialog.builder(activity)
            .title(activity.getString(R.string.ui_personal_un_bind_dialog_content))
            .content("IMEI:$bindImei")
            .selects(DarkCancelBtnBean(R.string.ui_common_cancel), DarkAlertBtnBean(R.string.ui_personal_un_bind))
            .click { dialog, data ->
                if (data == R.string.ui_personal_un_bind) bindImei?.let { viewModel.unbind(it) }
                // Either button dismisses the dialog; only the unbind button reaches
                // viewModel.unbind, and only when an IMEI is known.
                dialog.dismiss()
            }
            .build().show()
    }
}
