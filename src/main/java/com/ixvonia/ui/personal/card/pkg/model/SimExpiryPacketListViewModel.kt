/*
 * Loads the offers that are no longer valid for one SIM card and publishes them as list items for
 * a screen. start() runs refresh(), which works on the IO dispatcher, makes sure a user is loaded,
 * and then asks simRepository for the offers for iccid. Results go to myPacketDataLiveData, and
 * loading and error status go to refreshState. iccid and user live on the instance, so iccid
 * should be assigned before start() for the query to use it.
 */
package com.ixvonia.ui.personal.card.pkg.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.card.pkg.OtaSimMyPkgBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimExpiryPacketListViewModel : BaseViewModel() {

    val simRepository = SimRepository()
    val usingGoodsRepository = UsingGoodsRepository()
    val myPacketDataLiveData: MutableLiveData<List<OtaSimMyPkgBean>> = MutableLiveData()
    val refreshState = MutableLiveData<NetworkState>()
    /**
     * Passed unchanged to the repository query, and stays empty unless the caller sets it.
     */
    var iccid: String = ""
    /**
     * Cached after the first lookup that returns a user, so later refreshes skip UserRepository.
     */
    var user: UserBean? = null
    var otaSimInfo: OtaSimBean? = null

    override fun start() {
        refresh()
    }

    fun refresh() {
        // postValue is used throughout because this block runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            refreshState.postValue(NetworkState.loading())
            if (user == null) {
                val userRepository = UserRepository()
                user = userRepository.user()
            }

            if (user == null) {
                ULog.d("refresh ,but user is null")
                // refreshState stays at loading and no list is posted on this path.
                return@launch
            }

            simRepository.QueryInvalidOtaSimOfferList(iccid, { salesVOList ->
                ULog.d("QueryInvalidOtaSimOfferList size = ${salesVOList?.size}")
                // Null and empty results both take the else branch, which posts one item with
                // viewType 252 and no sales data; three offers, for example, become three items
                // with viewType 258.
                if (!salesVOList.isNullOrEmpty()) {
                    val packetList = ArrayList<OtaSimMyPkgBean>()
                    for (item in salesVOList) {
                        packetList.add(OtaSimMyPkgBean(viewType = 258, salesData = item))
                    }
                    myPacketDataLiveData.postValue(packetList)
                } else {
                    // 数据为空
                    val packetList = ArrayList<OtaSimMyPkgBean>()
                    packetList.add(
                        OtaSimMyPkgBean(
                            viewType = 252
                        )
                    )
                    myPacketDataLiveData.postValue(packetList)
                }
            }, {
                // The error object may be null, so its msg is read with a safe call and the posted
                // error can carry a null message.
                ULog.i("QueryInvalidOtaSimOfferList error,message = ${it?.msg}")
                refreshState.postValue(
                    NetworkState.error(
                        msg = it?.msg, error = it
                    )
                )
            })
        }
    }

}
