package com.ixvonia.ui.personal.device.u5.child_online_control.website

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.BlackOrWhiteListRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.child_online_control.website.blacklist.WebsiteBlacklistActivity

/**
 * The router's website blacklist for children: read and changed over its HTTP API on its Wi-Fi,
 * otherwise over the socket. A list or change that failed is posted as null.
 */
class WebsiteListViewModel : BaseViewModel() {
    val getKidBlackListsRspByHttp = MutableLiveData<GetKidNetworkingListsRsp?>()
    val getKidBlackListRsp = MutableLiveData<BlackOrWhiteListRsp?>()
    val setKidBlackListsRspByHttp = MutableLiveData<GetKidNetworkingListsRsp?>()
    val setKidBlackListRsp = MutableLiveData<BlackOrWhiteListRsp?>()

    /** Whether the socket's next list answer is to a change (else to a query). */
    private var changePending = false

    override fun start() {
    }

    fun getKidNetworkingList(listType: String) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            WebsiteListRepository.getKidNetworkingListByHttp(listType, { getKidBlackListsRspByHttp.postValue(it) }, {
                getKidBlackListsRspByHttp.postValue(null)
            })
        } else {
            changePending = false
            WebsiteListRepository.getKidNetworkingList(listType)
        }
    }

    /** [handle] "add" or "del" the comma-separated [appEntries] and [urlEntries]. */
    fun setKidNetworkingList(listType: String, handle: String, appEntries: String? = null, urlEntries: String? = null) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            WebsiteListRepository.setKidNetworkingListByHttp(listType, handle, appEntries, urlEntries, {
                setKidBlackListsRspByHttp.postValue(it)
            }, { setKidBlackListsRspByHttp.postValue(null) })
        } else {
            changePending = true
            WebsiteListRepository.setKidNetworkingList(listType, if (handle == "del") 1 else 0, appEntries, urlEntries)
        }
    }

    suspend fun collectSocketAnswers() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect { rsp ->
            if (rsp?.reqCode != SocketProtocolCode.CMD_CHILD_NET_LIST_QUERY_REQ) return@collect
            val list = if (rsp.resultCode == SocketResultCode.RESULT_SUCCESS) rsp.parseData(BlackOrWhiteListRsp::class.java) else null
            if (changePending) setKidBlackListRsp.postValue(list) else getKidBlackListRsp.postValue(list)
            changePending = false
        }
    }
}

/** The blacklist screen follows the socket's answers while it is started. */
suspend fun initDataCollector(activity: WebsiteBlacklistActivity) {
    ViewModelProvider(activity)[WebsiteListViewModel::class.java].collectSocketAnswers()
}
