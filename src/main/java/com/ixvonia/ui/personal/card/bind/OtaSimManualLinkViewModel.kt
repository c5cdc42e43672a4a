/*
 * Links an OTA SIM to the account by ICCID and reports progress to the UI through two LiveData
 * channels. linkSim asks SimRepository to link the card, then refreshes the SIM list and posts to
 * finishLiveData. On server result code 10000007 it parses the returned SimBindBean and stores it.
 * It then posts CHECK_PERMISSION. checkSim reads that stored bean and the iccid field, checks the
 * card through SimManager, and on success calls linkSim again with MATCH_EID and the returned data
 * as the eid. In that second pass, results go to boundStateLiveData instead.
 */
package com.ixvonia.ui.personal.card.bind

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.personal.card.bind.bean.BindErrorBean
import com.ixvonia.ui.personal.card.bind.bean.BindState
import com.ixvonia.ui.personal.card.bind.bean.BindStateBean
import com.ixvonia.ui.personal.card.bind.bean.SimBindBean

class OtaSimManualLinkViewModel : BaseViewModel() {

    private val simRepository = SimRepository()

    val state = MediatorLiveData<Int>()

    /**
     * First value is whether linking succeeded (true on both success paths). Second is the server
     * resultDesc, or an empty string when there is none.
     */
    val finishLiveData = MutableLiveData<Pair<Boolean,String>>()

    /**
     * Must be set before linkSim. When it is null, linkSim does nothing and checkSim sends an
     * empty ICCID.
     */
    var iccid: String? = null

    /**
     * Carries each step and outcome of the bind flow, from CHECK_PERMISSION through CONNECTING and
     * BINDING to BIND_SUCCESS or a failure state.
     */
    val boundStateLiveData = MutableLiveData<BindStateBean>()

    /**
     * Set only when a 10000007 response carries a bean with iccid, btName and pin present.
     * checkSim reads btName and pin from it.
     */
    var mSimBindBean: SimBindBean? = null

    override fun start() {

    }

    /**
     * isMatchEID picks the reporting channel. MATCH_EID reports mostly through boundStateLiveData,
     * while NO_MATCH_EID reports mostly through finishLiveData. Codes 10000007 and 10000008 always
     * go to boundStateLiveData except when 10000007 carries no data.
     */
    fun linkSim(isMatchEID: Int= NO_MATCH_EID, eid: String? = null) {
        // The local copy makes the null check and the call see the same value.
        val iccid = iccid
        iccid?.let {
            showLoading()
            simRepository.linkOtaSim(it,isMatchEID, eid,{
                // The list is refreshed after a successful link. Both the success and error
                // branches post true, so a failed refresh does not turn the link into a failure.
                simRepository.queryOtaSimList(success = {otaSimListBean->
                    ULog.i("queryOtaSimList otaSimListBean = $otaSimListBean")
                    if (isMatchEID == MATCH_EID){
                        // Only the second, EID-matched link posts BIND_SUCCESS, and it does so
                        // before the finish event.
                        boundStateLiveData.postValue(BindStateBean(BindState.BIND_SUCCESS))
                    }
                    finishLiveData.postValue(true to "")
                },error = {
                    ULog.i("queryOtaSimList usingGoodsRepository.queryUsingGoodsInfo error,message = ${it?.msg}")
                    finishLiveData.postValue(true to "")
                })
            },{error->
                if (error?.code == 1006) {
                    // Only code 1006 is expected to wrap a ServiceException. If the cause is
                    // something else, resultCode is null and the else branch runs with an empty
                    // code.
                    val exception = error.cause as? ServiceException
                    when (exception?.resultCode) {
                        "10000007" -> {//解析iccid后台
                            if (exception?.data != null) {
                                // The data is converted to a string and parsed as JSON. A missing
                                // iccid, btName or pin yields DATA_ERROR, as does a failed parse.
                                val simBindBean = GsonUtils.fromJson(exception?.data.toString(), SimBindBean::class.java)
                                if(simBindBean == null || simBindBean.iccid.isNullOrEmpty() || simBindBean.btName.isNullOrEmpty() || simBindBean.pin.isNullOrEmpty()){
                                    boundStateLiveData.postValue(
                                        BindStateBean(
                                            BindState.DATA_ERROR,
                                            BindErrorBean(
                                                "10000007",
                                                true
                                            )
                                        )
                                    )
                                }else{
                                    // Kept for checkSim. Without it, checkSim would send empty
                                    // btName and pin.
                                    mSimBindBean = simBindBean
                                    boundStateLiveData.postValue(BindStateBean(BindState.CHECK_PERMISSION))
                                }
                            }else{
                                // With no data to parse, this falls back to a plain failure
                                // carrying the server description.
                                if (exception?.resultDesc.isNullOrEmpty()){
                                    finishLiveData.postValue(false to "")
                                }else{
                                    finishLiveData.postValue(false to exception?.resultDesc.orEmpty())
                                }
                            }

                        }
                        "10000008" -> {//解析iccid不合法
                            // An invalid ICCID is reported the same way whatever isMatchEID is.
                            boundStateLiveData.postValue(
                                BindStateBean(
                                    BindState.ICCID_INVALID,
                                    BindErrorBean(
                                        "10000008",
                                        true
                                    )
                                )
                            )
                        }
                        else -> {
                            // In the matched pass, unknown codes become BIND_FAILED with the
                            // server result code. Otherwise they end the screen with the
                            // description.
                            if (isMatchEID == MATCH_EID) {
                                boundStateLiveData.postValue(
                                    BindStateBean(
                                        BindState.BIND_FAILED,
                                        BindErrorBean(
                                            exception?.resultCode?:"",
                                            true
                                        )
                                    )
                                )
                            }else{
                                if (exception?.resultDesc.isNullOrEmpty()){
                                    finishLiveData.postValue(false to "")
                                }else{
                                    finishLiveData.postValue(false to exception?.resultDesc.orEmpty())
                                }
                            }
                        }
                    }

                } else {
                    // Errors other than 1006 carry only their numeric code. For example, code 500
                    // becomes "500", and a null error becomes an empty code.
                    if (isMatchEID == MATCH_EID){
                        boundStateLiveData.postValue(BindStateBean(
                            BindState.BIND_FAILED,
                            BindErrorBean(error?.code?.toString().orEmpty(), true)
                        ))
                    }else{
                        finishLiveData.postValue(false to "")
                    }

                }
            })            
        }
    }

    companion object{
        const val NO_MATCH_EID = 0
        const val MATCH_EID = 1
    }


    /**
     * Posts CONNECTING first, then sends iccid, btName and pin, with empty strings for any that
     * are missing.
     */
    fun checkSim() {
        boundStateLiveData.postValue(BindStateBean(BindState.CONNECTING))
        SimManager.getInstance().checkSim(iccid?:"",
            mSimBindBean?.btName?:"",
            mSimBindBean?.pin?:"",
            object : SimCallback<String> {
            override fun onResult(code: String, msg: String?, data: String?) {
                ULog.i("OtaSimManualLinkViewModel checkSim onResult code=$code,msg=$msg,data=$data")
                // On 13010000 the callback data is passed as the eid, so the follow-up link
                // reports through boundStateLiveData.
                if (code == "13010000") {
                    boundStateLiveData.postValue(BindStateBean(BindState.BINDING))
                    linkSim(MATCH_EID, data)
                } else {
                    // isServerError is false here, which marks a failure from the SIM check rather
                    // than from the server.
                    boundStateLiveData.postValue(
                        BindStateBean(
                            BindState.BIND_FAILED,
                            BindErrorBean(code, false)
                        )
                    )
                }
            }
        })
    }
}
