/*
 * Runs checks before device actions: the connect-mode state decides whether the caller may go on,
 * and the connection check is passed to SocketUtils.
 */
package com.ixvonia.ui.personal.device.u5.util

import com.ixvonia.app_core.toast.showToast
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.common.util.SocketUtils
import com.lanrotor.lansatra.R

object UiUtil {

    fun checkAndPromptOnConnectMode(): Boolean{
        // Null (state still unknown) and false each show their own toast and block the caller;
        // only true lets it continue.
        return when (WifiConnectMonitor.isLocalConnectMode.value){
            null ->{
                showToast(R.string.ui_personal_obtaining_device_info)
                false
            }
            false->{
                showToast(R.string.ui_personal_can_not_obtain_device_info)
                false
            }
            true ->{
                true
            }
        }
    }

    fun checkConnect(imei:String?):Boolean{
        return SocketUtils.checkConnect(imei)
    }
}
