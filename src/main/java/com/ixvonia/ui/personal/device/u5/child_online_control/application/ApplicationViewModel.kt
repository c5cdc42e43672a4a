package com.ixvonia.ui.personal.device.u5.child_online_control.application

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.client.wif.entity.GetKidNetworkingListsRsp
import com.ixvonia.sdk.common.socket.bean.SocketProtocolCode
import com.ixvonia.sdk.common.socket.bean.SocketResultCode
import com.ixvonia.sdk.common.socket.bean.response.BlackOrWhiteListRsp
import com.ixvonia.sdk.common.socket.bean.response.parseData
import com.ixvonia.sdk.db.data.applist.NetworkControlAppBean
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.personal.device.u5.child_online_control.website.WebsiteListRepository
import com.ixvonia.ui.personal.feedback.FeedbackViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The apps a child may or may not use through the router: the user's ticks ([checkedListRsp]),
 * the router's list read and changed over HTTP on its Wi-Fi or else over the socket, and the
 * user's feedback on the list (FeedbackViewModel).
 */
class ApplicationViewModel : FeedbackViewModel() {
    val checkedListRsp = MutableLiveData<List<NetworkControlApp>?>()
    val getKidNetworkingListByHttp = MutableLiveData<GetKidNetworkingListsRsp?>()
    val getKidBlackListRsp = MutableLiveData<BlackOrWhiteListRsp?>()
    val addSetKidListRspByHttp = MutableLiveData<GetKidNetworkingListsRsp?>()
    val addKidBlackListRsp = MutableLiveData<BlackOrWhiteListRsp?>()
    val delSetKidListRspByHttp = MutableLiveData<GetKidNetworkingListsRsp?>()
    val delKidBlackListRsp = MutableLiveData<BlackOrWhiteListRsp?>()

    /** The socket's next list answer: 0 to an add, 1 to a removal, 2 to a query. */
    private var pendingOp = 2

    override fun start() {
    }

    fun setCheckData(list: List<NetworkControlApp?>) {
        checkedListRsp.value = list.filterNotNull()
    }

    /** The router's list of the control [mode]. */
    fun getKidNetworkingData(mode: String) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            WebsiteListRepository.getKidNetworkingListByHttp(mode, { getKidNetworkingListByHttp.postValue(it) }, {
                getKidNetworkingListByHttp.postValue(null)
            })
        } else {
            pendingOp = 2
            WebsiteListRepository.getKidNetworkingList(mode)
        }
    }

    /** [op] 0 adds, 1 removes the comma-separated apps [appStr] of the list [mode]. */
    fun setKidNetworkingData(mode: String, appStr: String, op: Int) {
        if (WifiConnectMonitor.isU5LocalMode()) {
            val answer = if (op == 0) addSetKidListRspByHttp else delSetKidListRspByHttp
            WebsiteListRepository.setKidNetworkingListByHttp(mode, if (op == 0) "add" else "del", appStr, null, {
                answer.postValue(it)
            }, { answer.postValue(null) })
        } else {
            pendingOp = op
            WebsiteListRepository.setKidNetworkingList(mode, op, appStr, null)
        }
    }

    /**
     * The socket's answers, handed to the lists while the caller collects; the flow itself
     * carries no app list of its own (the screen's comes from the app catalogue).
     */
    fun collectNetworkControlLists(activity: ApplicationListActivity): Flow<List<NetworkControlAppBean>?> =
        SocketClientWrap.getMsgTransmitterFromSocket().map { rsp ->
            if (rsp?.reqCode == SocketProtocolCode.CMD_CHILD_NET_LIST_QUERY_REQ) {
                val list = if (rsp.resultCode == SocketResultCode.RESULT_SUCCESS) rsp.parseData(BlackOrWhiteListRsp::class.java) else null
                when (pendingOp) {
                    0 -> addKidBlackListRsp.postValue(list)
                    1 -> delKidBlackListRsp.postValue(list)
                    else -> getKidBlackListRsp.postValue(list)
                }
                pendingOp = 2
            }
            null
        }.filter { it != null }
}
