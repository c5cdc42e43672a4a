/*
 * Loads the offer list for the current iccid through SimRepository.QueryInvalidOtaSimOfferList on
 * an IO coroutine. It turns the result into OtaSimMyPkgBean rows for myPacketDataLiveData and
 * reports progress through refreshState. The user is looked up once and cached. The iccid must be
 * set before start(), which simply calls refresh().
 */
package com.ixvonia.ui.personal.card.pkg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimExpiryPacketListViewModel : BaseViewModel(){

    /**
     * Cached after the first successful lookup, so later refreshes skip UserRepository.
     */
    var user: UserBean? = null
    val simRepository = SimRepository()
    val usingGoodsRepository = UsingGoodsRepository()
    /**
     * Passed as is to the query, so callers must assign it before start() or refresh().
     */
    var iccid:String = ""

    val myPacketDataLiveData: MutableLiveData<List<OtaSimMyPkgBean>> = MutableLiveData()
    val refreshState: MutableLiveData<NetworkState> = MutableLiveData()

    var otaSimInfo: OtaSimBean? = null

    override fun start() {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshState.postValue(NetworkState.loading())
            if (user == null) {
                user = UserRepository().user()
            }
            // Returning here posts neither success nor error, so refreshState keeps the loading
            // value it was given above.
            if (user == null) {
                ULog.d("refresh ,but user is null")
                return@launch
            }
            // Both callbacks use postValue, so they work whichever thread the repository calls
            // them on.
            simRepository.QueryInvalidOtaSimOfferList(iccid, { vo: List<QueryOtaSimSalesVO?>? ->
                ULog.d("QueryInvalidOtaSimOfferList size = ${vo?.size}")
                if (vo.isNullOrEmpty()) {
                        // 252: empty-list item type
                        val list:MutableList<OtaSimMyPkgBean> = mutableListOf()
                        val msg = OtaSimMyPkgBean(252)
                        list.add(msg)
                        myPacketDataLiveData.postValue(list)
                } else {
                    // 258: OTA package item type
                    val list:MutableList<OtaSimMyPkgBean> = mutableListOf()
                    // Each element, null ones included, becomes one row. For example, three offers
                    // give three type-258 rows.
                    vo.forEach {
                        val msg = OtaSimMyPkgBean(258, it)
                        list.add(msg)
                    }
                    myPacketDataLiveData.postValue(list)
                }
                refreshState.postValue(NetworkState.success())
            }, { throwable ->
                    ULog.i("QueryInvalidOtaSimOfferList error,message = ${throwable?.msg}")
                    // On failure myPacketDataLiveData is not posted, so observers keep the
                    // previous list.
                    refreshState.postValue(NetworkState.error(throwable?.msg, throwable))
                })
            }
    }

}
