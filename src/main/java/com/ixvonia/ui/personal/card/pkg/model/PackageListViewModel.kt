/*
 * Fetches offers filtered by one extended attribute, with keyType mapped to "1", and exposes them
 * together with a loading, empty, success or error state for a list screen. start() calls
 * refresh(), so keyType has to be set beforehand.
 */
package com.ixvonia.ui.personal.card.pkg.model

import androidx.lifecycle.MutableLiveData

import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.repository.SalesRepository

class PackageListViewModel : BaseViewModel() {
    private val salesRepository = SalesRepository()

    var keyType: String = ""

    var imei: String = ""

    val listLiveData = MutableLiveData<List<SalesBean>>()

    val refreshState = MutableLiveData<NetworkState>()

    override fun start() {
        refresh()
    }

    fun refresh() {
        refreshState.postValue(NetworkState.loading())
        // A single-entry filter map is used. Only the first page of up to 500 offers is requested,
        // so any offers beyond that are never loaded.
        val goodsAttrs = mapOf(keyType to "1")
        val goodsExtendAttrCode = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_MCC_REMARK
        //规格化
        salesRepository.queryOfferList(
            // specification 1: the repository has no such parameter.
            currentPage = 1, perPageCount = 500, extendValueMap = goodsAttrs, goodsExtendAttrs = goodsExtendAttrCode,
            success = { listLiveData ->
                if (listLiveData.isNullOrEmpty()) {
                    // The empty list is posted before the empty state, so observers never keep
                    // showing an older list alongside it.
                    this.listLiveData.postValue(emptyList())
                    refreshState.postValue(NetworkState.empty())
                } else {
                    this.listLiveData.postValue(listLiveData)
                    refreshState.postValue(NetworkState.success())
                }
            },
            error = {
                refreshState.postValue(NetworkState.error(it?.msg, it))
            })
    }
}
