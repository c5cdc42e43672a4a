/*
 * Base for device fragments that switch between a normal view and an error view supplied by the
 * caller. refreshDeviceDataStateView shows the error view only when the response's dataState is
 * not 2 and its IMEI matches mDeviceBean, and fills the error view's tvState with a tip text; in
 * every other case the normal view is shown. refreshErrorStateView toggles the same pair of views
 * from a flag.
 */
package com.ixvonia.ui.personal.device

import android.view.View
import androidx.annotation.StringRes
import com.ixvonia.connect.databinding.UiPersonalFragmentDeviceNeterrorBinding
import com.ixvonia.sdk.common.mina.msg.G2DeviceInfoRsp
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseFragment
import com.ixvonia.ui.personal.utils.DeviceTipsHelper

abstract class ContentFragment : BaseFragment() {
    private val binding: UiPersonalFragmentDeviceNeterrorBinding by lazy { UiPersonalFragmentDeviceNeterrorBinding.inflate(layoutInflater) }
    var mDeviceBean: DeviceBean? = null

    fun refreshDeviceDataStateView(data: G2DeviceInfoRsp, normalView: View? = null, errorView: View? = null) {
        if (data.dataState != 2) {
            // A response for a different IMEI shows the normal view, so another device's state
            // never replaces this screen.
            if(mDeviceBean?.imei == data.deviceIMEI) {
                errorView?.visibility  = View.VISIBLE
                normalView?.visibility = View.GONE
                val tipCode = data.tipCode
                @StringRes
                val msgStr = DeviceTipsHelper.getCommonTipsRes(tipCode)
                // errorView is bound as the neterror layout, so it must be inflated from that
                // layout; a null errorView skips the text.
                val errorBinding = errorView?.let { UiPersonalFragmentDeviceNeterrorBinding.bind(it) }
                // For codes -1 and 0 only the message is shown; for tipCode 5 the text becomes the
                // message followed by "Code=5".
                if(tipCode == -1 || tipCode == 0){
                    errorBinding?.tvState?.setText(msgStr)
                }else{
                    val text = "${getString(msgStr)}Code=${tipCode}"
                    errorBinding?.tvState?.text = text
                }
            }else {
                errorView?.visibility  = View.GONE
                normalView?.visibility = View.VISIBLE
            }

        }else{
            errorView?.visibility  = View.GONE
            normalView?.visibility = View.VISIBLE
        }
    }

    /**
     * true shows normalView and hides errorView, false does the opposite; a null view is skipped.
     */
    fun refreshErrorStateView(showNormalView: Boolean, normalView: View? = null, errorView: View? = null) {
        if (showNormalView) {
            normalView?.visibility  = View.VISIBLE
            errorView?.visibility  = View.GONE

        } else {
            normalView?.visibility  = View.GONE
            errorView?.visibility  = View.VISIBLE
        }
    }
}
