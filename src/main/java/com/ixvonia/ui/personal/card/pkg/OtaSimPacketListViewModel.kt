/*
 * Loads the OTA SIM offer list for the current iccid on the IO dispatcher and turns it into list
 * items for a screen. A refresh resolves the user, queries the offers, then posts the items to
 * myPacketDataLiveData or a failure to refreshState. The iccid field is read only when the query
 * runs, so callers set it before start or refresh. SIM activation is handed straight to
 * SimManager.
 */
package com.ixvonia.ui.personal.card.pkg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.card.manager.SimManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtaSimPacketListViewModel : BaseViewModel() {

    var otaSimInfo: OtaSimBean? = null
    var user: UserBean? = null

    val simRepository: SimRepository = SimRepository()
    val usingGoodsRepository: UsingGoodsRepository = UsingGoodsRepository()

    val myPacketDataLiveData = MutableLiveData<List<OtaSimMyPkgBean>>()

    val refreshState = MutableLiveData<NetworkState>()

    var iccid = ""

    override fun start() {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshState.postValue(NetworkState.loading())
            // The user is looked up once and then cached, so later refreshes reuse it.
            if (user == null) {
                user = UserRepository().user()
            }
            // Without a user no query is made and nothing is posted to the list.
            if (user == null) {
                ULog.d("refresh ,but user is null")
                return@launch
            }
            simRepository.queryOtaSimOfferList(iccid, {
                ULog.d("queryOtaSimOfferList size = ${it?.size}")
                if(it.isNullOrEmpty()) {
                    // single placeholder item shown when there are no offers
                    val list = mutableListOf<OtaSimMyPkgBean>()
                    list.add(OtaSimMyPkgBean(252))
                    myPacketDataLiveData.postValue(list)
                } else {
                    val list = mutableListOf<OtaSimMyPkgBean>()
                    // Each offer becomes one item, in the order the repository returned them.
                    it.forEach {  item ->
                        list.add(OtaSimMyPkgBean(258,item))
                    }
                    myPacketDataLiveData.postValue(list)
                }
            }, { msg ->
                ULog.i("queryOtaSimOfferList error,message = ${msg?.msg}")
                // A null error yields a null message, and the whole error object is passed on.
                refreshState.postValue(NetworkState.error(msg?.msg, msg))
            })
        }
    }

    fun activateSim(iccid: String, relationId:String) {
        SimManager.instance.activateSim(iccid, relationId, 3)
    }
}
