/*
 * Base fragment for device goods detail pages that switches between a normal view and an error
 * view and writes the error text. refreshDeviceDataStateView decides from a device-info response
 * and writes tip text into the error view it is given. updateNetworkStatus and
 * processNetworkStatus decide from home info and write into the layout_net_error text via the lazy
 * binding. Subclasses implement processNetworkStatusNoNet; on the error paths it is called with
 * true before the text is set.
 */
package com.ixvonia.ui.personal.device.base.detail.goods.error

import android.view.View
import com.ixvonia.connect.databinding.UiBaseFragmentDeviceNeterrorBinding
import com.ixvonia.sdk.client.wif.entity.GetHomeInfoRsp
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.goods.UsingGoodsBean
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.personal.device.u5.detail.ErrorProcessor
import com.ixvonia.ui.personal.utils.DeviceTipsHelper
import com.lanrotor.lansatra.R

abstract class ContentFragment : BaseFragment() {
    var mDeviceBean: DeviceBean? = null

    /** The error layout (layout_net_error) that each subclass's content view includes. */
    private val binding: UiBaseFragmentDeviceNeterrorBinding by lazy {
        // Resolved on first use and then cached, so mContentView must already be set, or the
        // non-null assertion throws.
        UiBaseFragmentDeviceNeterrorBinding.bind(mContentView!!.findViewById(R.id.layout_net_error))
    }

    open fun initUsingGood(usingGood: UsingGoodsBean?) {
    }

    fun refreshDeviceDataStateView(
        data: G2DeviceInfoRsp,
        normalView: View? = null,
        errorView: View? = null
    ) {
        // Data for another device's IMEI never shows the error view. Example: dataState 1 with a
        // matching IMEI takes the error branch.
        if (data.dataState == 2
            || mDeviceBean?.imei != data.deviceIMEI
        ) {
            normalView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
        } else {
            normalView?.visibility = View.GONE
            errorView?.visibility = View.VISIBLE

            val tipCode = data.tipCode
            val commonTipsRes = DeviceTipsHelper.getCommonTipsRes(tipCode)
            // This binds the error view passed in, which is separate from the cached
            // layout_net_error binding.
            val errorBinding = errorView?.let { UiBaseFragmentDeviceNeterrorBinding.bind(it) }
            if (tipCode == -1 || tipCode == 0) {
                val msg = getString(commonTipsRes)
                errorBinding?.tvState?.text = msg
            } else {
                // Any other code is appended with no separator, e.g. tipCode 5 gives the message
                // followed directly by "Code=5".
                val msg = "${getString(commonTipsRes)}Code=$tipCode"
                errorBinding?.tvState?.text = msg
            }
        }
    }

    abstract fun processNetworkStatusNoNet(isNotNet: Boolean)

    fun refreshErrorStateView(
        showNormalView: Boolean,
        normalView: View? = null,
        errorView: View? = null
    ) {
        if (showNormalView) {
            normalView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
        } else {
            normalView?.visibility = View.GONE
            errorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the device network status from the home info.
     */
    fun updateNetworkStatus(homeInfo: GetHomeInfoRsp?) {
        val wiFiRelayConnected = homeInfo?.wiFiRelayConnected //Wifi中继
        // Null home info leaves both flags at -1, so neither earlier branch matches and the
        // unobtainable-status message is shown.
        val wiFiRelayHasNetwork = homeInfo?.wiFiRelayHasNetwork ?: -1
        val mobileNetworkConneced = homeInfo?.mobileNetworkConneced //2G、3G、4G 网络状态
        val mobileHasNetwork = homeInfo?.mobileHasNetwork ?: -1
        val cloudSimNetworkErrorCodeShow =
            homeInfo?.cloudSimNetworkErrorCodeShow //随行卡错误码显示值 0：不显示错误码 1：显示错误码
        val cloudSimNetworkErrorCode =
            homeInfo?.cloudSimNetworkErrorCode ?: 0 //随行卡业务错误码
        val rsimNetworkErrorCode = homeInfo?.rsimNetworkErrorCode ?: 0 //用户自带卡错误码
        val mobileDataChannel = homeInfo?.mobileDataChannel

        // Both flags at 0 means no network, so the text depends on the data channel; a channel
        // other than 0, 1 or 2, or null, changes nothing.
        if (mobileHasNetwork == 0 && wiFiRelayHasNetwork == 0) {
            when (mobileDataChannel) {
                0 -> {
                    //随行卡
                    //显示错误码
                    if (cloudSimNetworkErrorCodeShow == 1) {
                        processNetworkStatusNoNet(true)
                        val msg = ErrorProcessor.getCloudCardErrorMsg(cloudSimNetworkErrorCode)
                        binding.tvState.text = msg
                    } else {
                        processNetworkStatus(wiFiRelayConnected, mobileNetworkConneced)
                    }
                }

                // Channels 1 and 2 always report no network and pick the message from the SIM
                // error code alone.
                1, 2 -> {
                    //插sim卡
                    processNetworkStatusNoNet(true)
                    when (rsimNetworkErrorCode) {
                        // Only 13010 has its own message; every other code, including the default
                        // 0, gets the generic SIM exception text.
                        13010 -> {
                            //卡不存在
                            binding.tvState.setText(R.string.ui_personal_network_status_sim_no_exist)
                        }

                        else -> {
                            //插卡异常，请插入手机卡
                            binding.tvState.setText(R.string.ui_personal_network_status_sim_other_exception)
                        }
                    }
                }
            }
        } else if (mobileHasNetwork == 1 || wiFiRelayHasNetwork == 1) {
            // A value of 1 on either flag counts as networked and defers to the connection
            // strings.
            processNetworkStatus(wiFiRelayConnected, mobileNetworkConneced)
        } else {
            //无网络
            processNetworkStatusNoNet(true)
            val msg = getString(R.string.ui_personal_can_not_obtain_network_status)
            binding.tvState.text = msg
        }
    }

    private fun processNetworkStatus(
        wiFiRelayConnected: String?,
        mobileNetworkConneced: String?
    ) {
        // Any pair with at least one "1" counts as connected; both "0", or a null or other value,
        // shows the exception message.
        if ("1" == wiFiRelayConnected && "1" == mobileNetworkConneced) {
            //已连接Wi-Fi中继，已连接随身上网
            processNetworkStatusNoNet(false)
        } else if ("1" == wiFiRelayConnected && "0" == mobileNetworkConneced) {
            //已连接Wi-Fi中继，断开随身上网
            processNetworkStatusNoNet(false)
        } else if ("0" == wiFiRelayConnected && "1" == mobileNetworkConneced) {
            //断开Wi-Fi中继，已连接随身上网
            processNetworkStatusNoNet(false)
        } else {
            //网络状态异常
            processNetworkStatusNoNet(true)
            val msg = resources.getString(R.string.ui_personal_network_status_exception)
            binding.tvState.text = msg
        }
    }

}
