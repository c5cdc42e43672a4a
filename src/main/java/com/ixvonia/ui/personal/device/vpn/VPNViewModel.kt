/*
 * Requests one page of up to 100 offers through VPNRepository when started, and publishes them
 * through vpnLiveData. refreshState moves to loading, then success, empty or error, and the
 * loading indicator is dismissed in both callbacks.
 */
package com.ixvonia.ui.personal.device.vpn

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState

class VPNViewModel : BaseViewModel() {

    private val vpnRepository = VPNRepository()
    var vpnLiveData = MutableLiveData<ArrayList<SalesBean>>()
    val refreshState = MutableLiveData<NetworkState>()
    /**
     * The same list instance is cleared, refilled and posted on each non-empty result, so
     * observers always receive this one object.
     */
    private val diyPackList: ArrayList<SalesBean> = arrayListOf()

    override fun start() {
        queryVPNData()
    }

    fun queryVPNData() {
        showLoading()
        // postValue is used rather than setValue, so the state update is safe from any thread.
        refreshState.postValue(NetworkState.loading())
        vpnRepository.queryOfferList(
            iso2 = null,
            categoryCode = "ZZCP",
            goodsCode = null,
            goodsType = "COMM",
            currentPage = 1,
            perPageCount = 100,
            success = {
                dismissLoading()
                if (!it.isNullOrEmpty()) {
                    diyPackList.clear()
                    diyPackList.addAll(it)
                    vpnLiveData.postValue(diyPackList)
                    refreshState.postValue(NetworkState.success())
                } else {
                    // On an empty result, diyPackList and vpnLiveData keep the previous offers,
                    // and only refreshState changes.
                    refreshState.postValue(NetworkState.empty())
                }
            },
            error = {
                dismissLoading()
                commonProcessError(it)
                refreshState.postValue(NetworkState.error(it?.msg, it))
            }
        )
    }
}
