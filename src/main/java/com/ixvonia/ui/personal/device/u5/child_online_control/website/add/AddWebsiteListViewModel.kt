/*
 * Adds entries to the router's child blacklist and tracks which offered rows the user ticked. Each
 * request checks WifiConnectMonitor.isU5LocalMode() at call time: in local mode it goes through
 * AddWebsiteListRepository over HTTP and the reply, or null on error, is posted straight to a
 * ByHttp live data. Otherwise it goes through WebsiteListRepository over the socket, and the
 * answer comes back through the collector that starts at construction. The collector uses
 * changePending to send the answer to the query or the change live data.
 */
package com.ixvonia.ui.personal.device.u5.child_online_control.website.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.BlackOrWhiteListRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.child_online_control.application.NetworkControlApp
import com.ixvonia.ui.personal.device.u5.child_online_control.website.WebsiteListRepository
import kotlinx.coroutines.launch

/**
 * Adding websites to the router's blacklist: the offered entries the user ticked ([dataList]),
 * and the list read and changed over HTTP on its Wi-Fi, otherwise over the socket.
 */
class AddWebsiteListViewModel : BaseViewModel() {
    val dataList = MutableLiveData<List<NetworkControlApp>?>()
    val getKidBlackListsRspByHttp = MutableLiveData<GetKidNetworkingListsRsp?>()
    val getKidBlackListsRsp = MutableLiveData<BlackOrWhiteListRsp?>()
    val setKidBlackListsRspByHttp = MutableLiveData<GetKidNetworkingListsRsp?>()
    val setKidBlackListsRsp = MutableLiveData<BlackOrWhiteListRsp?>()
    /**
     * Set to true just before a socket change and to false just before a socket query, then
     * cleared after each matching answer, so the answer goes to the live data of the request sent
     * last.
     */
    private var changePending = false

    override fun start() {
        // Runs in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch { collectSocketAnswers() }
    }

    init {
        // Calling start here means socket answers are collected from construction on, before the
        // screen sends any request.
        start()
    }

    fun setCheckData(list: List<NetworkControlApp?>) {
        // Null rows are dropped; setting value directly requires the main thread.
        dataList.value = list.filterNotNull()
    }

    fun getKidNetworkingList(listType: String) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            AddWebsiteListRepository.getKidNetworkingListByHttp(listType, { getKidBlackListsRspByHttp.postValue(it) }, {
                getKidBlackListsRspByHttp.postValue(null)
            })
        } else {
            changePending = false
            WebsiteListRepository.getKidNetworkingList(listType)
        }
    }

    /** Adds the comma-separated [appList] and [urlList] to the list [listType]. */
    fun setKidNetworkingList(listType: String, appList: String? = null, urlList: String? = null) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            AddWebsiteListRepository.setKidNetworkingListByHttp(listType, "add", appList, urlList, {
                setKidBlackListsRspByHttp.postValue(it)
            }, { setKidBlackListsRspByHttp.postValue(null) })
        } else {
            changePending = true
            // 0 is the add action; WebsiteListViewModel passes 1 for "del".
            WebsiteListRepository.setKidNetworkingList(listType, 0, appList, urlList)
        }
    }

    private suspend fun collectSocketAnswers() {
        SocketClientWrap.getMsgTransmitterFromSocket().collect { rsp ->
            if (rsp?.reqCode != SocketProtocolCode.CMD_CHILD_NET_LIST_QUERY_REQ) return@collect
            // A failed result code or data that cannot be parsed is posted as null.
            val list = if (rsp.resultCode == SocketResultCode.RESULT_SUCCESS) rsp.parseData(BlackOrWhiteListRsp::class.java) else null
            if (changePending) setKidBlackListsRsp.postValue(list) else getKidBlackListsRsp.postValue(list)
            changePending = false
        }
    }
}
