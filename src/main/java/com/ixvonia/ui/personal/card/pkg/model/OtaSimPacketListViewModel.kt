/*
 * Loads the packages bound to one SIM (iccid) for the current user and publishes them as list
 * items, flagging each as new when it was created after the previous visit time stored through
 * KVUtils. It also works out, from a cached or server-supplied string for the device model,
 * whether DSDA and eSIM are supported. It hands activation and eSIM resource lookups to SimManager
 * and SimRepository. Callers set iccid before start() runs refresh(). Both init and refresh fill
 * user lazily on the IO dispatcher.
 */
package com.ixvonia.ui.personal.card.pkg.model

import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.sim.entity.EsimResourceForActivateBean
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.card.pkg.OtaSimMyPkgBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class OtaSimPacketListViewModel : BaseViewModel() {

    var iccid: String = ""

    var user: UserBean? = null

    val simRepository = SimRepository()

    val usingGoodsRepository = UsingGoodsRepository()

    val myPacketDataLiveData = MutableLiveData<MutableList<OtaSimMyPkgBean>>()

    val refreshState = MutableLiveData<NetworkState>()

    var otaSimInfo: OtaSimBean? = null

    /**
     * Holds the previous visit timestamp that createTime is compared against. It stays -1 until
     * the first refresh that has a user replaces it with the stored value.
     */
    private var recordTime: Long = -1

    /**
     * Ensures the read-then-overwrite of the stored time happens once per view model. Later
     * refreshes then keep comparing against the earlier visit, not against the time just written.
     */
    private var recordTimeLoaded = false

    var isSupportDsDa: Boolean = false
    var isSupportEsim: Boolean = false


    private var mEsimResourceForActivateBean: EsimResourceForActivateBean? = null

    init {
        queryDsdaTerminaltype()
        viewModelScope.launch(Dispatchers.IO) {
            if (user == null) {
                user = UserRepository().user()
            }
        }
    }

    override fun start() {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshState.postValue(NetworkState.loading())
            if (user == null) {
                user = UserRepository().user()
            }
            if (user == null) {
                ULog.d("refresh ,but user is null")
                return@launch
            }
            if (!recordTimeLoaded) {
                recordTimeLoaded = true
                // The key joins userId, iccid and a suffix, so each user and SIM pair keeps its
                // own marker. The current time is written right after reading, so the next view
                // model sees this visit.
                recordTime = KVUtils.getInstance().getLong("${user?.userId}${iccid}record_new_time")
                KVUtils.getInstance().put("${user?.userId}${iccid}record_new_time", System.currentTimeMillis())
            }

            simRepository.queryOtaSimOfferList(iccid, { offerList ->
                ULog.d("queryOtaSimOfferList size = ${offerList?.size}")
                // A null or empty result posts a one-item list built from OtaSimMyPkgBean(252)
                // instead of an empty list.
                if (offerList.isNullOrEmpty()) {
                    val empty = mutableListOf<OtaSimMyPkgBean>()
                    empty.add(OtaSimMyPkgBean(252))
                    myPacketDataLiveData.postValue(empty)
                }else{
                    val data = mutableListOf<OtaSimMyPkgBean>()
                    for (queryOtaSimSalesVO in offerList){
                        // An item is new when createTime is greater than recordTime, and a missing
                        // createTime counts as 0. For example, recordTime 1000 with createTime
                        // 1500 gives true, and with a null createTime gives false. With recordTime
                        // -1, a null createTime still gives true.
                        data.add(OtaSimMyPkgBean(258, queryOtaSimSalesVO, recordTime<(queryOtaSimSalesVO?.createTime?:0)))
                    }
                    myPacketDataLiveData.postValue(data)
                }
            }, { error ->
                ULog.i("queryOtaSimOfferList error,message = ${error?.msg}")
                // Failures only update refreshState, so myPacketDataLiveData keeps whatever list
                // it last held.
                refreshState.postValue(NetworkState.error(error?.msg, error))
            })

        }
    }

    fun activateSim(iccid: String, relationId: String, cloudSimType: Int? = null, isActivate: Boolean = true) {
        // isActivate is forwarded as the dsda argument and defaults to true, while the third
        // argument is always 3.
        SimManager.getInstance().activateSim(
            iccid,
            relationId,
            3,
            flag = cloudSimType,
            dsda = isActivate
        )
    }


    /**
     * 优先读取缓存的机型配置，没有缓存时向服务端查询，查询失败只记录日志
     * 是否支持按逗号分隔的字符串判断
     */
    fun queryDsdaTerminaltype() {
        val dsda = KVUtils.getInstance().getString("DSDA_TERMINAL_TYPE")
        if (dsda != null && dsda.isNotEmpty()) {
            supportDsDa(dsda)
        } else {
            // Only an entry whose key equals the trimmed Build.MODEL is cached and applied. When
            // nothing matches, nothing is stored and the next call queries the server again.
            simRepository.queryDsdaTerminaltype({ info ->
                ULog.d("OtaSimDetailViewModel queryDsdaTerminaltype info=$info")
                info?.forEach {
                    if (it.key == Build.MODEL.trim()) {
                        KVUtils.getInstance().put("DSDA_TERMINAL_TYPE", it.value)
                        supportDsDa(it.value)
                    }
                }
            }, { error ->
                ULog.d("OtaSimDetailViewModel queryDsdaTerminaltype error=$error")
            })
        }
    }

    private fun supportDsDa(dsda: String?) {
        // Splitting a non-null string always yields at least one token, so the reset branch runs
        // only for null. Otherwise, tokens equal to DSDA or ESIM (ignoring case) set their flag to
        // true and other tokens change nothing. For example, "dsda, ESIM" sets only isSupportDsDa
        // because of the space.
        val dsdaArray = dsda?.split(",")
        if (dsdaArray.isNullOrEmpty()) {
            isSupportDsDa = false
            isSupportEsim = false
        } else {
            dsdaArray.forEach {
                if (it.equals("DSDA", true)) {
                    isSupportDsDa = true
                } else if (it.equals("ESIM", true)) {
                    isSupportEsim = true
                }
            }
        }
    }

    fun queryEsimResourceActivate(
        orderSN: String,
        relationId: String,
        isDSDA: Boolean,
        result: ((EsimResourceForActivateBean?) -> Unit)?,
    ) {
        // The cached bean is reused only when relationId matches; orderSN and isDSDA are not
        // compared.
        if (mEsimResourceForActivateBean != null && mEsimResourceForActivateBean!!.relationId == relationId) {
            result?.invoke(mEsimResourceForActivateBean)
        } else {
            // isDSDA is sent as "1" or "0".
            simRepository.queryEsimResourceActivate(orderSN, relationId, if (isDSDA) "1" else "0", { data ->
                ULog.i("OtaSimDetailViewModel queryEsimResourceActivate data=$data")
                mEsimResourceForActivateBean = data
                result?.invoke(data)
            }, { error ->
                ULog.i("OtaSimDetailViewModel queryEsimResourceActivate error=$error")
                // On failure the callback gets null and the earlier cached bean is left unchanged.
                result?.invoke(null)
            })
        }
    }

    /**
     * Suspends while SimManager answers, so it must be called from a coroutine.
     */
    suspend fun isCloudUpgrade(relationId: String): Boolean =
        SimManager.getInstance().isCloudUpgrade(relationId)

}
