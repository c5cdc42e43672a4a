/*
 * Loads the benefit list for the SIM in otaSimInfo and maps each activity detail to a
 * SimBenefitBean. It publishes the list, the empty or error state, and claim outcomes through
 * LiveData. otaSimInfo must be set first: without it, getSimBenefit posts nothing.
 * receiveSimBenefit claims a benefit by its code, then reloads the list without showing the
 * loading indicator and posts Success.
 */
package com.ixvonia.ui.personal.card.benefit.model

import androidx.lifecycle.MutableLiveData
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.personal.card.benefit.bean.ReceiveResult
import com.ixvonia.ui.personal.card.benefit.bean.SimBenefitBean
import java.text.SimpleDateFormat
import java.util.Date

class SimBenefitViewModel : BaseViewModel() {
    companion object{
        const val CLAIM_SCENARIO_SIM = "2"
        /**
         * Only this exact claimStatus maps to isReceive true. Any other value, including null,
         * maps to false.
         */
        const val CLAIM_STATUS_RECEIVED = "Received"
        const val CLAIM_STATUS_NOT_RECEIVED = "Not_Received"
        const val GET_GOODS_EVENT = "GET_GOODS_EVENT"
    }
    var otaSimInfo: OtaSimBean? = null
    val userRepository: UserRepository = UserRepository()
    val simRepository: SimRepository = SimRepository()
    val simBenefitLiveData: MutableLiveData<List<SimBenefitBean>> = MutableLiveData()
    val refreshState: MutableLiveData<NetworkState> = MutableLiveData()
    val receiveSimState: MutableLiveData<ReceiveResult> = MutableLiveData()
    /**
     * Uses the default locale and time zone.
     */
    private val mDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd")

    fun getSimBenefit(isShowLoding:Boolean = true){
        val simInfo = otaSimInfo
        // An expired SIM gets an empty list and an empty state without a network query.
        if (simInfo != null && simInfo.expired == true){
            simBenefitLiveData.postValue(ArrayList())
            refreshState.postValue(NetworkState.empty(false))
            return
        }

        otaSimInfo?:return
        if (isShowLoding)showLoading()
        simRepository.queryGetActDetailList(null, otaSimInfo?.iccid, CLAIM_SCENARIO_SIM, null, {
            val benefits = it?.map{ActDetail->
                ActDetail.run {
                    // A null begin or end time becomes epoch 0 and is formatted as that day. The
                    // two dates are joined with a hyphen.
                    SimBenefitBean(name, "${mDateFormat.format(Date(beginTime?:0L))}-${mDateFormat.format(Date(endTime?:0L))}", claimStatus == CLAIM_STATUS_RECEIVED, id, code)
                }
            }?: emptyList()
            simBenefitLiveData.postValue(benefits)
            // refreshState is posted only for an empty list. A non-empty list leaves refreshState
            // unchanged.
            if (benefits.isNullOrEmpty()){
                refreshState.postValue(NetworkState.empty(false))
            }
        }, {
            // On failure the list is cleared, and the error state carries the failure's message.
            simBenefitLiveData.postValue(ArrayList())
            refreshState.postValue(NetworkState.error(it?.msg, it))
        })
    }

    fun receiveSimBenefit(simBenefitBean: SimBenefitBean) {
        // Both values are null when otaSimInfo is unset.
        val lmnc = mapOf<String, Any?>(
            "iccid" to otaSimInfo?.iccid,
            "mainCardType" to otaSimInfo?.stkSimType
        )
        showLoading()
        simRepository.joinInActivity(GET_GOODS_EVENT, simBenefitBean.code, lmnc, {
            // Reloads quietly so the claimed item shows as received.
            getSimBenefit(false)
            receiveSimState.postValue(ReceiveResult.Success)
        }, {
            // A missing message becomes an empty reason.
            receiveSimState.postValue(ReceiveResult.Failure(it?.msg?:""))
        })
    }

    override fun start() {
    }

}
