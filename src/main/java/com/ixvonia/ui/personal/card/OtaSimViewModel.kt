/*
 * Fetches the signed-in user's OTA SIM list and turns it into entities for display.
 * queryOtaSimList runs in a background coroutine and stops if there is no user. On success it
 * keeps the result in mOtaSimListBean and passes it to updateOtaSimData; failures go to
 * refreshState. updateOtaSimData flags the card whose EID equals the device EID, records that
 * card's ICCID in SimManager, moves it to the front and posts the mapped list to
 * simEntityLiveData.
 */
package com.ixvonia.ui.personal.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.bss.entity.OtaSimEntity
import com.ixvonia.sdk.service.sim.entity.OtaSimListBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.ui.personal.data.OtaSimData

import java.util.ArrayList
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtaSimViewModel : BaseViewModel()  {

    val userRepository:UserRepository = UserRepository()
    val goodsRepository = GoodsRepository()
    private val simRepository = SimRepository()

    /**
     * Set with postValue, which may be called from any thread; in this class it carries only query
     * errors.
     */
    val refreshState = MutableLiveData<NetworkState>()

    /**
     * Holds the last list returned by a successful query and stays null until then.
     */
    var mOtaSimListBean: OtaSimListBean? = null
    val simEntityLiveData = MutableLiveData<List<OtaSimEntity>>()

    init {
        start()
    }

    /**
     * Called from init, but the body is empty, so building the view model starts no request.
     */
    override fun start() {
    }


    fun queryOtaSimList() {
        // Runs on Dispatchers.Default, so LiveData updates made from here must use postValue.
        viewModelScope.launch(Dispatchers.Default) {
            val user = userRepository.user()
            if (user == null) {
                ULog.d("refresh ,but user is null")
                return@launch
            }
            simRepository.queryOtaSimList(
                success = { otaSimListBean ->
                    ULog.i("queryOtaSimList otaSimListBean = $otaSimListBean")
                    mOtaSimListBean = otaSimListBean
                    updateOtaSimData(otaSimListBean)
                },
                error = {
                    ULog.i("queryOtaSimList usingGoodsRepository.queryUsingGoodsInfo error,message = " + it?.msg)
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                })
        }
    }

    /**
     * 更新OtaSim卡数据
     * 与本机EID匹配的OTA卡排在首位
     */
    fun updateOtaSimData(otaSimListBean: OtaSimListBean?) {
        val devEid = SimManager.getInstance().getEid()
        var index = 0
        var otaList = ArrayList<OtaSimData>()
        otaSimListBean?.dataList?.let {
            for ((i, otaSim) in it.withIndex()) {

                // A null or empty device EID flags no card. A matching card gets the extra true
                // argument, which becomes isSelectSim.
                if (!devEid.isNullOrEmpty() && devEid == otaSim.eid) {
                    // index keeps the last matching position, so 0 means either no match or a
                    // match that is already first.
                    index = i
                    //保存当前OTA卡ICCID
                    otaSim.iccid?.let { SimManager.getInstance().updateIccid(/*iccidStr*/it) }
                    otaList.add(OtaSimData(/*iccidStr*/otaSim.iccid, /*endDate*/otaSim.expireTime, /*expired*/otaSim.expired, /*type*/otaSim.stkSimType, /*eid*/otaSim.eid, true))
                } else {
                    otaList.add(OtaSimData(/*iccidStr*/otaSim.iccid, /*endDate*/otaSim.expireTime, /*expired*/otaSim.expired, /*type*/otaSim.stkSimType, /*eid*/otaSim.eid))
                }
            }
        }

        if (index > 0) {
            // This is a swap, not a move: for [A, B, C] with C matching, the result is [C, B, A].
            Collections.swap(otaList, 0, index)
        }

        val simEntityList = ArrayList<OtaSimEntity>()
        viewModelScope.launch (Dispatchers.Default) {
            if (otaList.isEmpty()) {
                //没有OTA卡
                simEntityList.add(OtaSimEntity(null, null, null, 0))
            } else {
                for (otaSim in otaList) {
                    val iccid: String? = otaSim.iccid
                    val effectiveTime: Long? = otaSim.effectiveTime
                    val expired = otaSim.expired
                    val stkSimType: Int? = otaSim.stkSimType
                    val eid = otaSim.eid
                    val selectSim = otaSim.isSelectSim
                    simEntityList.add(
                        OtaSimEntity(
                            iccid,
                            effectiveTime,
                            expired,
                            1,
                            stkSimType, eid, selectSim
                        )
                    )
                }
            }
            // Posts the whole list once, after every card has been mapped.
            simEntityLiveData.postValue(simEntityList)
        }


    }

}
