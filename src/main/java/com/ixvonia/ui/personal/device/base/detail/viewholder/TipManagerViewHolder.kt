/*
 * Shows or hides a device-management tip panel on the device detail screen. init wires the close
 * button, which hides the panel and stores a dismissal flag through KVUtils. initData reads that
 * flag and keeps the panel hidden once it is set; otherwise the panel appears only for a CPE
 * terminal whose current gateway differs from the expected CPE address.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixvonia.connect.databinding.LayoutDetailDeviceTipBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel

class TipManagerViewHolder(private val mDetailBinding: LayoutDetailDeviceTipBinding) :
    DeviceViewHolder<LayoutDetailDeviceTipBinding>(mDetailBinding) {
    private lateinit var mContext: Context
    private var deviceBean: DeviceBean? = null

    init {
        mContext = mDetailBinding.root.context
    }


    override fun init(
        activity: FragmentActivity,
        viewModel: BaseDeviceDetailViewModel
    ) {
        ClickUtils.applySingleDebouncing(mDetailBinding.imgCloseTips) {
            showDeviceManageTips(false)
            // Persists the dismissal so later initData calls keep the tip hidden.
            KVUtils.getInstance().put("SHOW_DEVICE_MANAGE_TIPS", true)
        }
    }

    /**
     * 根据设备类型和当前网关决定是否显示设备管理提示
     */
    fun initData(item: DeviceBean?) {
        var showTips: Boolean = KVUtils.getInstance().getBoolean("SHOW_DEVICE_MANAGE_TIPS")
        if (!showTips) {
            val terminalType = item?.terminalType
            // Case-insensitive match, so a terminalType such as "cpe-x" counts as CPE; a null item
            // or type gives false.
            val isCPE = terminalType?.contains("CPE", true) ?: false
            val defaultGateway = if (isCPE) "192.168.169.1" else "192.168.43.1"
            val gateway: String = WifiUtil.getGateWay(
                app,
                defaultGateway
            )
            ULog.d("initPortalInfo terminalType = $terminalType isCPE = $isCPE gateway = $gateway")
            if (isCPE && gateway != defaultGateway) {
                showDeviceManageTips(true)
            } else {
                showDeviceManageTips(false)
            }
        } else {
            showDeviceManageTips(false)
        }
    }

    fun showDeviceManageTips(show: Boolean) {
        mDetailBinding.layoutDeviceManageTips.visibility = if (show) View.VISIBLE else View.GONE
    }

}
