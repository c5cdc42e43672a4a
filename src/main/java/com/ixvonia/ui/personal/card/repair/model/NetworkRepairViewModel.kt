/*
 * Backs a network repair screen by combining SIM SDK calls, local databases and repository
 * queries. Construction reads the device's DSDA/eSIM support from a key-value cache, or from the
 * repository when the cache is empty, and sets the two support flags. The screen then asks whether
 * the installed eSIM profiles belong to no locally known packet, with the answer posted to a
 * LiveData. It also asks whether the device EID belongs to a stored card of type 3. Activation
 * resources are cached by relation id so repeated requests skip the network, while repair and
 * activation go straight to SimManager.
 */
package com.ixvonia.ui.personal.card.repair.model

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.client.sim.entity.EsimResourceForActivateBean
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.SimState
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.sdk.usim.core.db.SimDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetworkRepairViewModel : BaseViewModel() {
    var isSupportDsDa = false
    var isSupportEsim = false
    /**
     * Holds the last successful activation resource. It is reused only when its relationId equals
     * the requested one, and a failed query leaves it unchanged.
     */
    private var mEsimResourceForActivateBean : EsimResourceForActivateBean? = null
    val isThirdPartyEsimLiveData = MutableLiveData<Boolean?>()
    val keyLiveData = MutableLiveData<String>()

    val simRepository = SimRepository()
    val userRepository = UserRepository()

    init {
        // Both support flags stay false until supportDsDa runs, either from the cached type or
        // from the repository's success callback.
        queryDsdaTerminaltype()
    }
    companion object {

    }

    override fun start() {
    }

    fun networkRepair(callback: SimCallback<SimState>) {
        SimManager.getInstance().networkRepair(callback)
    }

    /**
     * Posts true when the current SIM is not a cloud SIM, at least one profile in state "01" exists
     * and none of those profiles matches a valid packet or one of the three most recently
     * effective expired packets.
     */
    fun isThirdPartyEsim() {
        // Profiles are read on the calling thread. Only the cloud-SIM check and the packet queries
        // run inside the IO coroutine.
        val profiles = SimManager.getInstance().getProfileInfos()
        ULog.d("NetworkRepairViewModel isThirdPartyEsim queryProfileInfoList profiles=" + GsonUtils.toJson(profiles))
        viewModelScope.launch(context = Dispatchers.IO) {
            //Check if card information exists
            if (profiles.isEmpty() || SimManager.getInstance().isCloudSim()) {
                isThirdPartyEsimLiveData.postValue(false)
                return@launch
            }
            var exist = false//Whether an unmatched profile in state "01" was seen
            // Once any "01" profile matches a packet, thirdParty stays false for every later
            // profile. For example, profile A matches and profile B does not: B never sets exist,
            // and false is posted.
            var thirdParty = true//Stays true only while no profile matches a cached packet
            val validList = SimDataBase.getInstance().simPacketDao().queryAllValidPacket()
            val expiredList = SimDataBase.getInstance().simPacketDao().queryAllExpiredPacket()
            profiles.forEach {
                if (it.profileState == "01") {
                    validList?.forEach { sim ->
                        if (it.eSIMIccid == sim.esimIccid) {
                            thirdParty = false
                        }
                    }
                    if (thirdParty && !expiredList.isNullOrEmpty()) {
                        // Only the three most recently effective expired packets are considered
                        val isMatch = expiredList.sortedByDescending { item -> item.effectiveTime ?: 0L }
                            .take(3)
                            .find { item ->
                                item.esimIccid == it.eSIMIccid
                            }
                        if (isMatch != null) {
                            thirdParty = false
                        }
                    }
                    if (thirdParty) {
                        exist = true
                    }
                }
            }
            // True only if the first "01" profiles met were all unmatched. A profile list without
            // any "01" state posts false because exist stays false.
            isThirdPartyEsimLiveData.postValue(thirdParty && exist)
        }
    }

    fun activateSim(iccid: String, relationId: String, cloudSimType: Int? = null) {
        SimManager.getInstance().activateSim(iccid, relationId, 4, cloudSimType, false)
    }

    /**
     * Is supported DSDA act
     */
    private fun queryDsdaTerminaltype() {
        // A null or empty cached value triggers the repository query. Any other value is parsed
        // directly and the network is skipped.
        val type = KVUtils.getInstance().getString("DSDA_TERMINAL_TYPE")
        if (type.isNullOrEmpty()) {
            simRepository.queryDsdaTerminaltype(
                success = {
                    ULog.d("OtaSimDetailViewModel queryDsdaTerminaltype info=" + it)
                    it?.forEach { item ->
                        if (item.key == Build.MODEL.trim()) {
                            KVUtils.getInstance().put("DSDA_TERMINAL_TYPE", item.value)
                            supportDsDa(item.value)
                        }
                    }
                },
                error = {
                    ULog.d("OtaSimDetailViewModel queryDsdaTerminaltype error=" + it)
                }
            )
        } else {
            supportDsDa(type)
        }
    }

    private fun supportDsDa(type: String?) {
        // Tokens are compared without trimming, so "DSDA,ESIM" sets both flags but "DSDA, ESIM"
        // sets only isSupportDsDa.
        val typeArray = type?.split(",")

        // Splitting an empty string yields one empty token, so the else branch is reached only
        // when type is null. Within the loop, flags are only ever set to true.
        if (!typeArray.isNullOrEmpty()) {
            typeArray.forEach {
                if (it.equals("DSDA", ignoreCase = true)) {
                    isSupportDsDa = true
                } else if (it.equals("ESIM", ignoreCase = true)) {
                    isSupportEsim = true
                }
            }
        } else {
            isSupportDsDa = false
            isSupportEsim = false
        }
    }

    /**
     * query plant parameter
     */
    fun queryEsimResourceActivate(orderSN: String, relationId: String,isDSDA: Boolean,result: ((EsimResourceForActivateBean?) -> Unit)?) {
        mEsimResourceForActivateBean?.run {
            if (mEsimResourceForActivateBean?.relationId == relationId) {
                // A cache hit calls result synchronously, before this method returns.
                result?.invoke(mEsimResourceForActivateBean)
                return
            }
        }
        // The isDSDA flag is sent to the repository as "1" or "0".
        simRepository.queryEsimResourceActivate(orderSN, relationId,if(isDSDA)"1"else"0",
            success = {
                ULog.i("OtaSimDetailViewModel queryEsimResourceActivate data=" + it)
                mEsimResourceForActivateBean = it
                result?.invoke(it)
            }, error = {
                ULog.i("OtaSimDetailViewModel queryEsimResourceActivate error=" + it)
                result?.invoke(null)
            }
        )
    }

    /**
     * Queries the package of the relation id, from the local cache first, then from the OTA SIM offer list
     * @param result
     */
    fun queryPkgByRelationId(iccid:String ,relationId: String, result: (QueryOtaSimSalesVO?) -> Unit) {
        viewModelScope.launch(context = Dispatchers.IO) {
            //Query whether the current card already has a package
            // If there is no database, first query the network list, without updating the database
            val data = SimDataBase.getInstance().simPacketDao().queryPacketByRelationId(relationId)
            data?.run {
                // A local hit is delivered on the main thread. The last three constructor
                // arguments are null for cached rows.
                withContext(Dispatchers.Main) {
                    result(QueryOtaSimSalesVO(customerId, goodsId, goodsName, status, createTime, effectiveTime,
                        expiryTime, data.iccid, data.relationId, esimIccid, simRoute, isCloudSIM, orderSN,
                        null, null, null))
                }
                return@launch
            }
            //Query user information
            val user = userRepository.user()
            if (user == null) {
                ULog.d("OtaSimDetailViewModel refresh but user is null")
                // With no user, the coroutine ends without ever calling result.
                return@launch
            }

            simRepository.queryOtaSimOfferList(
                iccid = iccid,
                success = {
                    ULog.d("queryOtaSimOfferList size = " + it?.size)
                    it?.forEach { item ->
                        if (item?.relationId == relationId) {
                            result(item)
                        }
                    }
                },
                error = {
                    ULog.i("OtaSimDetailViewModel queryOtaSimOfferList error,message = ${it?.msg}")
                    result(null)
                }
            )
        }
    }

    suspend fun isThreeInOneSim(): Boolean {
        val simCards = UiDataBase.getInstance().simCardDao().queryAll()
        val eid = SimManager.getInstance().getEid()
        ULog.i("NetworkRepairViewModel isThreeInOneSim eid=$eid")

        var isExist = false
        // The result is true if any stored card has the device's non-empty EID and stkSimType 3. A
        // null card list or an empty EID gives false.
        simCards?.forEach { item ->
            if (!eid.isNullOrEmpty() && item.eid == eid && item.stkSimType == 3) {
                isExist = true
            }
        }

        return isExist
    }

    suspend fun isCloudUpgrade(relationId: String?) =
        SimManager.getInstance().isCloudUpgrade(relationId ?: "")
}
