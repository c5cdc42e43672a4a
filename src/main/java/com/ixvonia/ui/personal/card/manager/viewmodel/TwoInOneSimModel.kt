/*
 * Handles SIM and eSIM requests for a two-in-one SIM flow: activation, fetching activation codes,
 * offer and resource queries, and operation feedback reports. Calls that need the signed-in user's
 * token go through withUser, which reads the stored user on an IO coroutine and passes its token,
 * id and code to SimClient; the other calls pass straight through to SimRepository.
 * reportsHistotyData first settles a relation id, then realOperationNotify turns activateType into
 * a resource type and calls operationNotify. The fields mActivateType and mEsimIccid are copied
 * into every error state that queryInvalidOtaSimOfferList emits, and hasSimCardToDB keeps
 * mLocalIccid up to date from the local SIM table.
 */
package com.ixvonia.ui.personal.card.manager.viewmodel

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.bean.ActivateSimBean
import com.ixvonia.sdk.usim.core.bean.ActivationCodeBean
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.sdk.service.sim.entity.OtaSimListBean
import com.ixvonia.sdk.service.throwable.ResponseThrowable
import com.ixvonia.sdk.service.throwable.ServiceException
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.service.sim.SimClient
import kotlinx.coroutines.GlobalScope
import com.ixvonia.ui.personal.card.manager.SimState
import com.ixvonia.sdk.usim.core.util.NetworkUtil
import com.ixvonia.sdk.tracker.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TwoInOneSimModel : BaseViewModel() {

    /**
     * Log tag used by every ULog call in this class.
     */
    val TAG = "TwoInOneSimClient"
    /**
     * Handles the requests that need no user token: the OTA SIM list, the offer lists and the
     * patch URL dictionary.
     */
    private val mSimRepository = SimRepository()
    /**
     * Set by hasSimCardToDB to the iccid of the first row whose eid matches, even when that row
     * has expired.
     */
    var mLocalIccid = ""
    /**
     * Copied into every SimState.error emitted by queryInvalidOtaSimOfferList; it starts at 1 and
     * is never changed here.
     */
    var mActivateType = 1
    /**
     * Only reset to false in this class, when the invalid offer list query fails.
     */
    var isActivating = false
    var mEsimIccid = ""

    /**
     * @param iccid iccid为esim SGP耗材的iccid
     */
    fun activateSim(
        iccid: String, relationId: String?, msgType: Int, message: String, osVersion: String,
        deviceModel: String?, success: ((ActivateSimBean?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        // The SimClient call runs only once the stored user has been read; a null token, id or
        // code is sent as an empty string.
        withUser(error) { user ->
            SimClient.activateSim(
                user.accessToken ?: "", user.userId ?: "", user.userCode ?: "",
                iccid, relationId, msgType, message, osVersion, deviceModel, success = {
                    success?.invoke(it as? ActivateSimBean)
                }, error = {
                    error?.invoke(it)
                })
        }
    }

    /**
     * 订单未激活、未退货资源列表查询
     */
    fun queryOtaSimList(iccid: String? = null, success: ((OtaSimListBean?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?) {
        // Forwards the repository callbacks unchanged, so they run on whatever thread the
        // repository uses.
        mSimRepository.queryOtaSimList(iccid
            , {
                success?.invoke(it)
            }, {
                error?.invoke(it)
            })
    }

    /**
     * Here success is non-null, unlike the other queries, because reportsHistotyData relies on it
     * to find a relation id.
     */
    fun queryOtaSimOfferList(
        iccid: String, success: (List<QueryOtaSimSalesVO?>?) -> Unit,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        mSimRepository.queryOtaSimOfferList(iccid, {
            success(it)
        }, {
            error?.invoke(it)
        })
    }

    /**
     * @param iccid 获取激活码的时候为InActive状态的SGP耗材iccid
     * @param relationId 订单匹配id
     * @param transactionId 订单编号
     * @param success 请求成功的回调，返回结果
     * @param error 请求失败的回调，返回报错结果
     */
    fun getActivationCode(
        iccid: String, relationId: String, transactionId: String,
        success: ((ActivationCodeBean?) -> Unit)?, error: ((ResponseThrowable?) -> Unit)?
    ) {
        // Uses the same withUser pattern as activateSim, so error(null) means no user was stored.
        withUser(error) { user ->
            SimClient.getActivationCode(
                user.accessToken ?: "", user.userId ?: "", user.userCode ?: "",
                iccid, relationId, transactionId,
                success = {
                    success?.invoke(it as? ActivationCodeBean)
                }, error = {
                    error?.invoke(it)
                })
        }
    }

    /**
     * esim卡操作反馈通知
     */
    fun operationNotify(
        esimIccid: String, relationId: String?, operationType: Int,
        operationSuccess: Boolean,
        errorCode: String? = null,
        deviceModel: String? = null,
        esimResourceType: Int /*esim耗材资源分类 0eid固定分配，1并发池分配*/,
        acCode: String? = null,
        iccid: String? = null,
        eid: String? = null, success:((any:Any?)->Unit)?,
        error: ((ResponseThrowable?) -> Unit)?) {
        // The arguments after deviceModel are passed by name to SimClient.operationNotify.
        withUser(error) { user ->
            SimClient.operationNotify(
                user.accessToken ?: "", user.userId ?: "", user.userCode ?: "",
                esimIccid, relationId, operationType, operationSuccess, errorCode, deviceModel,
                esimResourceType = esimResourceType, acCode = acCode, iccid = iccid, eid = eid,
                success = {
                    success?.invoke(it)
                },
                error = {
                    error?.invoke(it)
                })
        }
    }

    /**
     * The SIM requests need the signed-in user's token; with no stored user the request is not
     * sent and error(null) is called, as the app's repositories do.
     */
    private fun withUser(error: ((ResponseThrowable?) -> Unit)?, request: (UserBean) -> Unit) {
        // Runs in GlobalScope rather than viewModelScope, so the lookup and request are not
        // cancelled when the ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            // If query() returns null the elvis branch runs and error(null) is called; if a user
            // exists, request runs and error is not called.
            UiDataBase.getInstance().userDao().query()?.let(request) ?: error?.invoke(null)
        }
    }

    fun queryOtaUpdatepatchUrl(
        success: ((List<DictionaryInfo>?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        mSimRepository.queryOtaUpdatepatchUrl(
            success = {
                success?.invoke(it)
            },
            error = {
                error?.invoke(it)
            }
        )
    }

    /**
     * 二合一sim查询订单状态，激活状态
     */
    fun queryInvalidOtaSimOfferList(
        iccid: String, mSimStateiveData: MutableSharedFlow<SimState>,
        success: (List<QueryOtaSimSalesVO?>?) -> Unit
    ) {
        // A success only logs the list size and passes the list on; each failure path is turned
        // into a SimState.error emitted on the caller's flow.
        mSimRepository.QueryInvalidOtaSimOfferList(iccid,
        success ={
            ULog.d(TAG, "TwoInOneSimClient queryInvalidOtaSimOfferList size = ${it?.size}")
            success(it)
        },
        error = {
            ULog.i(TAG, "TwoInOneSimClient queryInvalidOtaSimOfferList error,message = ${it?.msg} subCode=${it?.subCode} sim end")
            isActivating = false
            if (it != null) {
                // This subCode ends handling without emitting a state, although isActivating has
                // already been cleared above.
                if(it.subCode == "20000007" ){
                    return@QueryInvalidOtaSimOfferList
                }
                // 1006 时错误详情取自 cause 中的 ServiceException
                if (it.code == 1006) {
                    // For code 1006 the message shown is resultDesc from the cause, not it.msg;
                    // the cast expects the cause to be a ServiceException.
                    val error = it.cause as ServiceException
                    // emit is a suspend call, so it is launched in viewModelScope and stops when
                    // the ViewModel is cleared.
                    viewModelScope.launch {
                        mSimStateiveData.emit(
                            SimState.error(
                                errorCode = it.code, subCode = it.subCode, activateType = mActivateType,
                                errorMsg = error.resultDesc, esimIccid = mEsimIccid
                                )
                        )
                    }
                } else {
                    viewModelScope.launch {
                        mSimStateiveData.emit(
                            SimState.error(
                                errorCode = it.code, subCode = it.subCode, activateType = mActivateType,
                                errorMsg = it.msg, esimIccid = mEsimIccid
                            )
                        )
                    }
                }
            } else {
                // A null throwable is reported as code 26, with no subCode or message.
                viewModelScope.launch {
                    mSimStateiveData.emit(
                        SimState.error(
                            errorCode = 26, activateType = mActivateType, esimIccid = mEsimIccid
                        )
                    )
                }
            }
            })
    }

    /**
     * Reports an eSIM operation result to the backend. If no relation id is given, it finds one
     * from the offer list before reporting.
     */
    fun reportsHistotyData(
        operationType: Int/*0预订购 1激活状态 2下载状态 3状态回调*/,
        operationSuccess: Boolean,
        esimIccid: String, mRelationId: String?/*预订购后台返回的relationId*/,
        errorCode: Int? = null /*自定义错误码*/, simErrorCode: String?,
        activateType: Int? = 0/*0自研 5 sgp 下载sim错误日志上报*/,
        iccid: String? = null,
        acCode: String? = null,
        eid: String? = null
    ) {
        ULog.d(TAG, "TwoInOneSimClient reportsHistotyData esimIccid=${esimIccid} operationType=:${operationType} errorCode=${errorCode} mRelationId=${mRelationId} simErrorCode=${simErrorCode} operationSuccess=${operationSuccess} activateType=${activateType} iccid=${iccid} acCode=${acCode} eid=${eid}")
        // The whole report runs on IO inside viewModelScope, so it is dropped if the ViewModel is
        // cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            if (mRelationId.isNullOrEmpty()) {
                val networkAvailable = NetworkUtil.isNetworkAvailable(Utils.getContext())
                ULog.i(TAG, "TwoInOneSimClient reportsHistotyData mRelationId isNullOrEmpty isNetworkAvailable=${networkAvailable} activateType=${activateType} operationType=${operationType} iccid=${iccid}")
                // For activateType 5 the report goes out with an empty relationId and without
                // checking the network.
                if(activateType == 5){
                    realOperationNotify(operationType, "", operationSuccess, esimIccid, errorCode, simErrorCode, activateType, iccid, acCode, eid)
                }else if (networkAvailable) {
                    // Nothing is reported when iccid is null, or when the network is down and
                    // activateType is not 5.
                    iccid?.let { iccid ->
                        queryOtaSimOfferList(iccid, success = {
                            it?.forEach {
                                ULog.i(TAG, "TwoInOneSimClient reportsHistotyData mRelationId isNullOrEmpty esimIccid=${esimIccid} it.iccid=${it?.iccid} relationId=${it?.relationId}")
                                // Only the first offer whose esimIccid matches counts. For
                                // example, with offers [A(esim=X, rel=""), B(esim=X, rel="r1")]
                                // and esimIccid X, A is found first, nothing is sent, and the
                                // search stops.
                                if (it?.esimIccid == esimIccid) {
                                    if (!it.relationId.isNullOrEmpty()) {
                                        realOperationNotify(operationType, it.relationId!!, operationSuccess,
                                            esimIccid, errorCode, simErrorCode, activateType, iccid, acCode, eid)
                                    }
                                    // Returns from the success lambda, which ends the forEach
                                    // after the first match.
                                    return@queryOtaSimOfferList
                                }
                            }
                        }, error = {})
                    }
                }
            } else {
                // A non-empty relation id that was passed in is used directly, with no lookup.
                realOperationNotify(operationType, mRelationId, operationSuccess,
                    esimIccid, errorCode, simErrorCode, activateType, iccid, acCode, eid)
            }
        }
    }

    /**
     * Builds the operationNotify call used by every reporting path; its callbacks only log the
     * outcome.
     */
    private fun realOperationNotify(
        operationType: Int/*0预订购 1激活状态 2下载状态 3状态回调*/,
        relationId: String, operationSuccess: Boolean, esimIccid: String,
        errorCode: Int? /*自定义错误码*/, simErrorCode: String?,
        activateType: Int? = 0/*0自研 5 sgp*/, iccid: String? = null, acCode: String? = null, eid: String? = null) {
        // activateType 5 maps to resource type 1, and any other value, null included, maps to 0.
        val esimResourceType = when (activateType) {
            // simErrorCode is sent only when the operation failed; errorCode is only logged; the
            // device model comes from Build.MODEL and a null eid is sent as "".
            5 -> 1
            else -> 0
        }
        /**
         * 客户端操作类型(0:预订购,1:激活状态,2:下载状态,3:状态回调,4:推送消息至手表端（仅IMEI卡使用）)
         */
        operationNotify(
            esimIccid, relationId, operationType,
            operationSuccess, if (operationSuccess) null else simErrorCode, android.os.Build.MODEL,
            esimResourceType, acCode, iccid, eid?: "", success = {
                ULog.i(TAG, "TwoInOneSimClient reportsHistotyData operationType=${operationType} operationSuccess=${operationSuccess} esimIccid=${esimIccid} mActivateType=${activateType} errorCode=${errorCode} success sim end")
            },
            error = {
                ULog.i(TAG, "TwoInOneSimClient reportsHistotyData error operationType=${operationType} operationSuccess=${operationSuccess} error,message = ${it?.msg} subCode=${it?.subCode} errorCode=${errorCode} esimIccid=${esimIccid} operationType=${operationType} sim end")
            })
    }

    /**
     * 在本地数据库中按eid查找未过期且有iccid的sim卡
     */
    fun hasSimCardToDB(eid: String, isActivate: Boolean): OtaSimBean? {
        // Stays null unless a matching row is both unexpired and has an iccid.
        var otaSimBean: OtaSimBean? = null
        var expireTime: Long? = null
        var hasSim = false
        // When queryAll returns null the loop is skipped and the method ends at the final return
        // with null.
        UiDataBase.getInstance().simCardDao().queryAll()?.let {
            for (simDB in it) {
                // Only the first row with this eid is checked, because of the break below.
                if (simDB.eid == eid) {
                    expireTime = simDB.expireTime
                    // mLocalIccid is updated before the expiry check, so an expired row still sets
                    // it.
                    simDB.iccid?.let { iccid ->
                        mLocalIccid = iccid
                    }
                    // expireTime is compared in milliseconds. For example, expireTime = now + 1000
                    // passes this check, while now - 1 leaves the result null.
                    if (simDB.expireTime != null && simDB.expireTime!! >= System.currentTimeMillis()) {
                        val bean = OtaSimBean(
                            simDB.iccid, simDB.expireTime, simDB.expired, simDB.stkSimType,
                            simDB.eid, simDB.stkInUseStatus, simDB.btName, simDB.pin, simDB.rootKey
                        )
                        // An unexpired row with no iccid still gives null.
                        if (simDB.iccid != null) {
                            otaSimBean = bean
                        }
                    }
                    // hasSim only feeds the log line; it does not affect the result.
                    hasSim = true
                    break
                }
            }
            ULog.i(TAG, "TwoInOneSimClient hasBindingSim isActivate=$isActivate hasSim=$hasSim eid=$eid expireTime=${expireTime} currentTime=${System.currentTimeMillis()}")
            // This returns from hasSimCardToDB itself, not just from the let block, whether or not
            // a row matched.
            return otaSimBean
        }
        // Reached only when queryAll returned null.
        ULog.i(TAG, "TwoInOneSimClient hasBindingSim querySimList isActivate=${isActivate} eid=${eid}")
        return otaSimBean
    }

    /**
     * The BaseViewModel hook is empty; no work starts until a method is called.
     */
    override fun start() {

    }
}
