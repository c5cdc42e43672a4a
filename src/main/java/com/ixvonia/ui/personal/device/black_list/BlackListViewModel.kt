package com.ixvonia.ui.personal.device.black_list

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.OldLocalSocketSender

/**
 * Sends the blacklist requests over the local socket. Replies (G2BlackDeviceRsp,
 * G2RemoveBlackListRsp) reach the screen through its socket message collector.
 */
class BlackListViewModel : BaseViewModel() {

    fun getBlackListDevice() {
        OldLocalSocketSender.getBlackListInfo()
    }

    fun removeDeviceToBlackList(mac: String) {
        OldLocalSocketSender.removeDeviceToBlackList(mac)
    }
}
