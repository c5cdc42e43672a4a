/*
 * Controls the device-management row on the device detail screen. showDeviceManager shows or hides
 * the row by device type. On a tap, the row routes to the banner activity with a title and
 * deviceManagerUrl, or shows a toast asking the user to join the device Wi-Fi. initPortalInfo sets
 * the URL and the support flag from the gateway and asks the view model for the IMEI.
 * showDeviceManagement and deviceUnconnected only change the flag. The click reads both fields at
 * tap time, so the last of these calls before the tap decides what happens.
 */
package com.ixvonia.ui.personal.device.base.detail.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showLongToast
import com.ixvonia.connect.databinding.LayoutDetailDeviceManagementBinding
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.wif.WifiUrl
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.parameter_info.ParameterInfoBean
import com.ixvonia.ui.common.app
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.util.ClickUtils
import com.ixvonia.sdk.common.mina.utils.WifiUtil
import com.ixvonia.ui.personal.device.base.detail.BaseDeviceDetailViewModel
import com.lanrotor.lansatra.R

class DeviceManagerViewHolder(detailBinding: LayoutDetailDeviceManagementBinding) :
    DeviceViewHolder<LayoutDetailDeviceManagementBinding>(detailBinding) {
    private val mBinding = detailBinding
    /**
     * Set by init. initPortalInfo skips the IMEI query while this is still null, so init must run
     * first for the query to be sent.
     */
    private var viewModel: BaseDeviceDetailViewModel? = null
    private var isSupportDeviceManager = false
    private var deviceManagerUrl: String? = null

    override fun init(activity: FragmentActivity, viewModel: BaseDeviceDetailViewModel) {
        this.viewModel = viewModel
        ClickUtils.applySingleDebouncing(mBinding.root) {
            if (isSupportDeviceManager) {
                TheRouter.build(MyApplication.instance.routeManager.bannerActivity)
                    .withString("url_title", activity.getString(R.string.device_managament))
                    .withString("url_path", deviceManagerUrl)
                    .navigation()
            }else{
                showLongToast(activity.getString(R.string.please_connect_device_wifi))
            }
        }
    }

    fun initPortalInfo(item: DeviceBean?) {
        // The match ignores case, so a terminal type such as "x-cpe" counts as CPE. A null item or
        // a null terminal type counts as not CPE.
        val isCPE = item?.terminalType?.contains("CPE", ignoreCase = true)?:false
        val gateway = WifiUtil.getGateWay(app, if(isCPE)"192.168.169.1" else "192.168.43.1")
        ULog.d("initPortalInfo terminalType = ${item?.terminalType} isCPE = $isCPE gateway = $gateway")
        // For CPE devices the gateway itself becomes the URL, and the entry is enabled only when
        // the gateway equals the literal passed above. Other devices stay disabled here, with a
        // portal login URL built from the gateway, until showDeviceManagement enables them.
        if(isCPE) {
            deviceManagerUrl = gateway
            isSupportDeviceManager = gateway == "192.168.169.1"
        } else {
            isSupportDeviceManager = false
            deviceManagerUrl = WifiUrl.getPortalLoginUrl(gateway!!)
        }
        viewModel?.queryDeviceImei(gateway!!)
    }

    /**
     * Enables navigation without touching deviceManagerUrl, so the tap uses whatever URL
     * initPortalInfo last stored, or null.
     */
    fun showDeviceManagement(){
        isSupportDeviceManager = true
    }

    fun showDeviceManager(bean: ParameterInfoBean?,deviceType: String?) {
        val deviceList = bean?.paramValue?.split("|")
        var showDeviceManager = false
        // The device type must match a list entry exactly, including case. paramValue "A|B" with
        // type "B" shows the row; "b", an empty type or a null type hides it.
        if (deviceType?.length?:0 > 0 && deviceList?.contains(deviceType) == true) {
            showDeviceManager = true
        }
        ULog.d("deviceList:$deviceList deviceType:$deviceType showDeviceManager:$showDeviceManager")
        mBinding.root.visibility = if (showDeviceManager) View.VISIBLE else View.GONE
    }

    fun deviceUnconnected() {
        isSupportDeviceManager = false
    }
}
