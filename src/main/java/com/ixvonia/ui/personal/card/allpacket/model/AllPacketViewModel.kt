/*
 * Backs a screen of packets for one OTA SIM identified by iccid. It loads the SIM record, the
 * purchased offers, the device's eSIM profiles and the remaining download count, and publishes
 * them through LiveData for the UI. Network and SDK work runs on viewModelScope with
 * Dispatchers.IO, and callback APIs are wrapped in suspendCancellableCoroutine wherever a result
 * is awaited. List building switches to the main thread. Fields such as otaSimInfo, mEid,
 * remainingNumber and downloadNumber are shared across these coroutines and callbacks, and
 * queryOtaSimInfo must fill otaSimInfo before the profile and button checks, which compare its eid
 * with SimManager's current eid.
 */
package com.ixvonia.ui.personal.card.allpacket.model

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.DictionaryInfo
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.usim.core.bean.DownLimitTimeBean
import com.ixvonia.sdk.client.sim.entity.EsimResourceForActivateBean
import com.ixvonia.sdk.client.sim.entity.OrderRelationUsingBean
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.client.sim.entity.OtaSimListBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.bean.ProfileInfo
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.personal.card.allpacket.bean.MyPacketBean
import com.ixvonia.ui.personal.card.allpacket.bean.PacketType
import com.ixvonia.ui.personal.card.detail.bean.ProfileBean
import com.lanrotor.lansatra.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AllPacketViewModel : BaseViewModel() {
    companion object {
        val VALID = "VALID"
        /**
         * Upper bound on downloadNumber in isAddEsimButtomEnable: with 3 already downloaded, the
         * add button is disabled whatever remainingNumber is.
         */
        val ESIM_TOTAL_NUMBER = 3
    }
    val userRepository = UserRepository()
    val goodsRepository = GoodsRepository()
    val salesRepository = SalesRepository()
    val simRepository = SimRepository()

    val myPacketDataLiveData = MutableLiveData<List<MyPacketBean>>()
    val serverPacketDataLiveData = MutableLiveData<List<QueryOtaSimSalesVO>>()
    val refreshState = MutableLiveData<NetworkState>()
    val simInfoLiveData = MutableLiveData<OtaSimBean>()
    /**
     * Observed straight from the local DAO, so it updates whenever stored third-party eSIM rows
     * change, with no call from this class.
     */
    val thirdPartyLiveData: LiveData<List<ThirdPartyEsimBean>> = UiDataBase.getInstance().thirdPartyEsimDao().queryLiveData()
    /**
     * Copy-on-write lists, because IO coroutines and SDK callbacks fill them while the UI may
     * iterate them; each iteration sees a snapshot.
     */
    val showQueryOtaSimSalesVO: MutableList<QueryOtaSimSalesVO> = CopyOnWriteArrayList<QueryOtaSimSalesVO>()
    val mProfileInfo: MutableList<ProfileBean> = CopyOnWriteArrayList<ProfileBean>()
    var remainingNumberLiveData =  MutableLiveData<Int>()
    var mSelectedPacketBean: MyPacketBean? = null
    var remainingNumber = 0//可下载的数量
    var downloadNumber = 0//已下载的数量
    /**
     * Set from the first record returned by queryOtaSimInfo; its eid is the reference that mEid
     * and SimManager's eid are compared with throughout.
     */
    var otaSimInfo: OtaSimBean? = null
    var iccid: String? = null
    /**
     * Cached eid, used only while it equals otaSimInfo's eid; cleared when the eid lookup returns
     * a non-matching code.
     */
    var mEid: String? = null
    var mOrderUsingBean: OrderRelationUsingBean? = null
    var mLastnetworkState = true//记录网络状态
    private var user: UserBean? = null
    /**
     * Stays -1 until queryMyPkgListForResult first runs; after that it holds the timestamp that
     * was stored for this user and iccid before the current visit.
     */
    internal var recordTime: Long = -1L
    /**
     * Guards the read-then-overwrite of the stored timestamp so that it happens once per view
     * model instance.
     */
    private var recordTimeLoaded = false
    /**
     * Single-entry cache for queryEsimResourceActivate, matched by relationId only.
     */
    private var mEsimResourceForActivateBean: EsimResourceForActivateBean? = null
    var otaSimNotDetailPage = false
    var isCheckESimEnable = false//本次是否检查过开关esim
    var isSupportDsDa = false
    var isSupportEsim = false
    /**
     * Both callbacks are created lazily once and then reused. They read the mCallback/mProfiles
     * fields below when they fire, so the latest request's arguments win.
     */
    var mCallbacks: SimCallback<String>? = null
    var mProfileInfosCallback: SimCallback<List<ProfileInfo>>? = null
    private var mCallbackEsimIccid: String? = null
    private var mCallbackIsRefresh = false
    private var mProfilesEsimIccid: String? = null
    private var mProfilesEid: String? = null

    init {
        // start() is an empty override here; the DSDA lookup runs at once, and the user is loaded
        // on IO only if not already set.
        start()
        queryDsdaTerminaltype()
        viewModelScope.launch(Dispatchers.IO) {
            if (null == user) {
                val userRepository = UserRepository()
                user = userRepository.user()
            }
        }
    }

    /**
     * 查询登录用户是否有所选simId
     *
     * @param isLoad
     */
    fun queryOtaSimInfo(isLoad: Boolean) {
        // The loading indicator is shown only for explicit loads; the result arrives through
        // simInfoLiveData.
        if (isLoad) {
            showLoading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            simRepository.queryOtaSimList(
                iccid,
                { result: OtaSimListBean? ->
                    if (null != result) {
                        // A null result or null dataList posts nothing, so observers keep the
                        // previous value; an empty list posts null.
                        result.dataList?.let {
                            if (it.isEmpty()) {
                                simInfoLiveData.postValue(null)
                                return@let
                            }
                            // Only the first record is used. otaSimInfo is set before
                            // queryProfileInfoList runs because the profile lookup compares
                            // against its eid.
                            otaSimInfo = it[0]
                            simInfoLiveData.postValue(it[0])
                            queryProfileInfoList()
                        }
                    }
                },
                {
                    simInfoLiveData.postValue(null)
                }
            )
        }
    }

    /**
     * 获取已经购买的套餐，进行合并
     *
     */
    fun queryMyPkgList() {
        viewModelScope.launch(Dispatchers.IO) {
            val eid = SimManager.getInstance().getEid()
            // Third-party state is captured before the two parallel jobs and again after them; if
            // it was third-party before and is not afterwards, the order relation in use is
            // queried again before collecting.
            val isThirdEsim = !eid.isNullOrEmpty() && otaSimInfo?.eid == SimManager.getInstance().getEid() && SimManager.getInstance().isThirdEsim()
            val job1 = async { QueryMyPkgListSalesBlock(this@AllPacketViewModel)() }
            val job2 = async { QueryMyPkgListOrderRelationBlock(this@AllPacketViewModel)() }
            // Sales offers and the order relation are fetched concurrently, and both must finish
            // before collection.
            awaitAll(job1, job2)
            val currentEid = SimManager.getInstance().getEid()
            val currentIsThirdEsim = !currentEid.isNullOrEmpty() && otaSimInfo?.eid == currentEid && SimManager.getInstance().isThirdEsim()
            if (isThirdEsim && !currentIsThirdEsim) {
                queryOrderRelationInUsingForResult()
            }
            ULog.d("AllPacketViewModel queryMyPkgList job2=${job2.await()}")
            withContext(Dispatchers.Main){
                // Merging runs on the main thread and takes job1's already completed result.
                QueryMyPkgListCollectBlock(this@AllPacketViewModel, job1)()
            }
        }
    }

    suspend fun queryMyPkgListForResult(): List<QueryOtaSimSalesVO> {
        // Bridges the callback-based repository into a suspend call; the success or error callback
        // resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                val user = userRepository.user()
                if (user == null) {
                    ULog.d("AllPacketViewModel refresh but user is null")
                    // With no logged-in user, the caller gets an empty list rather than an
                    // exception.
                    if (continuation.isActive) {
                        continuation.resume(ArrayList())
                    }
                    return@launch
                }
                if (!recordTimeLoaded) {
                    recordTimeLoaded = true
                    // Reads the previous visit time under a key built from userId, iccid and a
                    // fixed suffix, then overwrites that key with the current time. The last
                    // open's time becomes recordTime, and the next instance will see this visit's
                    // time.
                    recordTime = KVUtils.getInstance()
                        .getLong("${user.userId}$iccid" + "record_new_time")
                    KVUtils.getInstance().put(
                        "${user.userId}$iccid" + "record_new_time",
                        System.currentTimeMillis()
                    )
                }
                simRepository.queryOtaSimOfferList(
                    iccid,
                    {
                        // Null entries are dropped before the list is passed on.
                        QueryMyPkgListSuccessCallback(continuation, this@AllPacketViewModel)(it?.filterNotNull()?.toMutableList())
                    },
                    {
                        QueryMyPkgListErrorCallback(this@AllPacketViewModel, continuation, user)(it)
                    }
                )
            }
        }
    }


    internal fun refreshPacket(isForceRefresh: Boolean = false) {
        // tempList is created fresh for each call and passed in for refreshPacketList to fill.
        val tempList = ArrayList<MyPacketBean>()
        viewModelScope.launch(Dispatchers.IO) {
            // SimManager state and the add-button decision are gathered off the main thread, and
            // the list is then rebuilt on Main from these snapshots.
            val eid = SimManager.getInstance().getEid()
            val isThirdEsim =
                !eid.isNullOrEmpty() && SimManager.getInstance().getEid() == otaSimInfo?.eid && SimManager.getInstance().isThirdEsim()
            val booleanValue = isAddEsimButtomEnable()
            // The first profile whose state equals 01, or null when none matches.
            val profileInfo = SimManager.getInstance().getProfileInfos().find {
                it.profileState == "01"
            }
            withContext(Dispatchers.Main) {
                refreshPacketList(
                    isThirdEsim,
                    isForceRefresh,
                    booleanValue,
                    tempList,
                    profileInfo
                )
            }
        }
    }

    fun queryProfileInfoList(esimIccid: String? = null, isRefresh: Boolean = false) {
        // Arguments are stored in fields because the shared callback reads them when it fires, not
        // when it was created.
        mCallbackEsimIccid = esimIccid
        mCallbackIsRefresh = isRefresh
        if (null == mCallbacks) {
            mCallbacks = object : SimCallback<String> {
                override fun onResult(code: String, msg: String?, eid: String?) {
                    if (code == "13010000") {
                        // An eid that is missing or belongs to another SIM clears the profiles and
                        // returns without refreshPacket, so the shown list is not rebuilt on this
                        // path.
                        if (eid.isNullOrEmpty() || otaSimInfo?.eid != eid) {
                            mProfileInfo.clear()
                            return
                        }
                        getProfileInfos(mCallbackEsimIccid, mCallbackIsRefresh, eid)
                    } else {
                        // Any other code drops the cached eid, so the next call asks SimManager
                        // again, and the list is rebuilt without profiles.
                        mEid = null
                        mProfileInfo.clear()
                        refreshPacket()
                        ULog.d("AllPacketViewModel getEid onFailure")
                    }
                }
            }
        }
        // When SimManager's current eid matches this SIM, it is cached so that the eid lookup
        // below can be skipped.
        if (otaSimInfo?.eid == SimManager.getInstance().getEid()) {
            mEid = SimManager.getInstance().getEid()
        }
        // A refresh always goes through the asynchronous eid lookup; otherwise a cached mEid goes
        // straight to the profile read.
        if (!isRefresh && !mEid.isNullOrEmpty()) {
            getProfileInfos(esimIccid, isRefresh, mEid)
        } else {
            SimManager.getInstance().getEidCallback(iccid, mCallbacks!!)
        }
    }

    private fun getProfileInfos(esimIccid: String? = null, isRefresh: Boolean = false, eid: String?) {
        mProfilesEsimIccid = esimIccid
        mProfilesEid = eid
        if (null == mProfileInfosCallback) {
            mProfileInfosCallback = object : SimCallback<List<ProfileInfo>> {
                override fun onResult(
                    code: String,
                    msg: String?,
                    profileInfos: List<ProfileInfo>?
                ) {
                    if (code == "13010000") {
                        // In both branches, mEid is taken from the field captured at request time.
                        mEid = mProfilesEid
                        if (!profileInfos.isNullOrEmpty()) {
                            refreshProfiles(profileInfos, mProfilesEsimIccid)
                        } else {
                            mProfileInfo.clear()
                            refreshPacket()
                        }
                    } else {
                        ULog.d("AllPacketViewModel queryProfileInfoList onFailure")
                        mEid = mProfilesEid
                        mProfileInfo.clear()
                        refreshPacket()
                    }
                }
            }
        }
        // A refresh fetches profiles asynchronously through the callback. Otherwise the known
        // profiles are read synchronously, and only while the eid still matches. An empty
        // synchronous result does nothing, whereas the callback path clears the profiles and
        // refreshes.
        if (isRefresh) {
            SimManager.getInstance().getProfileInfosCallback(mProfileInfosCallback!!)
        } else if (SimManager.getInstance().getEid() == otaSimInfo?.eid) {
            val profileInfos = SimManager.getInstance().getProfileInfos()
            if (profileInfos.isNotEmpty()) {
                mEid = eid
                refreshProfiles(profileInfos, esimIccid)
            }
        }
    }

    private fun refreshProfiles(profileInfos: List<ProfileInfo>, esimIccid: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // refreshProfileList runs in an IO coroutine, whichever thread delivered the profiles.
            refreshProfileList(profileInfos, esimIccid)
        }
    }
    /**
     * esim操作失败后，重新查询profile信息
     *
     * @param esimIccid
     */
    fun changeFail(esimIccid: String?) {
        // An empty iccid returns early. Otherwise profiles are read again without a refresh, so a
        // cached mEid is used when present.
        if (esimIccid.isNullOrEmpty()) {
            return
        }
        ULog.d("AllPacketViewModel changeFail esimIccid=$esimIccid profileBeans=$mProfileInfo")
        queryProfileInfoList()
    }

    /**
     * 标记本次已检查过esim开关
     *
     */
    internal fun checkESimEnable() {
        // Runs once per view model instance; later calls return immediately.
        if (isCheckESimEnable) {
            return
        }
        isCheckESimEnable = true
        otaSimInfo?.stkSimType?.toInt()?.let {

        }
    }

    /**
     *
     * @param cloudSimType 切卡类型，默认为null
     */
    fun activateSim(iccid: String, relationId: String, cloudSimType: Int? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // ActivateSimBlock takes relationId before iccid, the reverse of this method's
            // parameter order.
            ActivateSimBlock(relationId, iccid, cloudSimType)()
        }
    }

    fun enableEsim(
        esimIccid: String,
        enable: Boolean,
        simCallback: SimCallback<Any>
    ) {
        ULog.d("AllPacketViewModel enableEsim esimIccid=$esimIccid enable=$enable")
        // enable selects which SimManager call runs, and only simCallback receives the outcome.
        if (enable) {
            SimManager.getInstance().enableESim(esimIccid, simCallback)
        } else {
            SimManager.getInstance().disableESim(esimIccid, simCallback)
        }
    }

    /**
     * 查询剩余可下载次数
     *
     * @param isInstall
     */
    fun queryDownLimitTimes(isInstall: Boolean = false) {
        if (isInstall) {
            // After an install, the count is lowered before the server answers: 3 becomes 2, and 1
            // or 0 becomes 0.
            remainingNumber =  if (remainingNumber > 1) remainingNumber-1 else 0
            remainingNumberLiveData.postValue(remainingNumber)
        }
        iccid?.let {
            viewModelScope.launch(Dispatchers.IO) {
                simRepository.queryDownLimitTimes(
                    it,
                    { result: DownLimitTimeBean? ->
                        remainingNumber = if (result != null && result.remainNum >= 0) result.remainNum else 0
                        // Negative or missing server values have already become 0 at this point.
                        remainingNumberLiveData.postValue(remainingNumber)
                        // The list is rebuilt only when it holds more than one item; refreshPacket
                        // recomputes the add-button state, which depends on remainingNumber.
                        if (!myPacketDataLiveData.value.isNullOrEmpty() && myPacketDataLiveData.value?.size?:0>1) {
                            refreshPacket()
                        }
                    },
                    {
                        // On failure, the last known count is published again, including any
                        // decrement made after an install.
                        remainingNumberLiveData.postValue(remainingNumber)
                    }
                )
            }
        }
    }

    suspend fun isAddEsimButtomEnable(): Boolean {
        val eid = SimManager.getInstance().getEid()
        // isCloudSim only feeds the log line.
        val isCloudSim = !eid.isNullOrEmpty() && SimManager.getInstance().getEid() == otaSimInfo?.eid && SimManager.getInstance().isCloudSim()
        ULog.d("AllPacketViewModel isAddEsimButtomEnable remainingNumber=$remainingNumber downloadNumber=$downloadNumber expired=${otaSimInfo?.expired} mEid=$mEid isCloudSim=$isCloudSim")
        // All five conditions must hold. For example, remainingNumber 2 with downloadNumber 3
        // returns false, as does any case where mEid differs from otaSimInfo's eid.
        if (remainingNumber > 0 && downloadNumber < ESIM_TOTAL_NUMBER && otaSimInfo?.expired!=true && !mEid.isNullOrEmpty() && mEid == otaSimInfo?.eid){
            return true
        }
        return false
    }

    fun queryInvalidOtaSimOfferList() {
        iccid?.let {
            // Runs on the caller's thread without a coroutine; the returned offers are only
            // logged, and success just reads the profiles again.
            simRepository.QueryInvalidOtaSimOfferList(
                it,
                { result: List<QueryOtaSimSalesVO?>? ->
                    ULog.d("AllPacketViewModel queryInvalidOtaSimOfferList size = ${result?.size}")
                    queryProfileInfoList()
                },
                { err: ResponseThrowable? ->
                    ULog.i("AllPacketViewModel queryInvalidOtaSimOfferList error,message = ${err?.msg} subCode=${err?.subCode} sim end")
                }
            )
        }
    }

    fun showThirdEsim() {
        queryProfileInfoList()
        // Notifications are updated only when the network is available; the profile query runs
        // regardless.
        if (NetworkUtil.isAvailableNetwork()) {
            SimManager.getInstance().updateNotificationList()
        }
    }

    fun queryEsimResourceActivate(
        orderSN: String,
        relationId: String,
        isDSDA: Boolean,
        result: ((EsimResourceForActivateBean?) -> Unit)?
    ) {
        // A cached result is reused whenever relationId matches, whatever orderSN or isDSDA are; a
        // failed query leaves the cache unchanged.
        if (null != mEsimResourceForActivateBean && mEsimResourceForActivateBean?.relationId == relationId) {
            result?.invoke(mEsimResourceForActivateBean)
            return
        }
        simRepository.queryEsimResourceActivate(
            orderSN,
            relationId,
            if (isDSDA) "1" else "0",
            {
                ULog.i("AllPacketViewModel queryEsimResourceActivate data=$it")
                mEsimResourceForActivateBean = it
                result?.invoke(it)
            },
            {
                ULog.i("AllPacketViewModel queryEsimResourceActivate error=$it")
                result?.invoke(null)
            }
        )
    }

    fun queryDsdaTerminaltype() {
        // A non-empty stored value skips the network query; an empty stored value counts as
        // absent, so the query runs again.
        KVUtils.getInstance().getString("DSDA_TERMINAL_TYPE").takeIf { !it.isNullOrEmpty() }?.let {
            supportDsDa(it)
            return
        }
        simRepository.queryDsdaTerminaltype({ info: List<DictionaryInfo>? ->
            ULog.d("AllPacketViewModel queryDsdaTerminaltype info=$info")
            if (info.isNullOrEmpty()) {
                // An empty dictionary turns off both DSDA and eSIM support.
                KVUtils.getInstance().put("DSDA_TERMINAL_TYPE", "")
                SimManager.getInstance().supportDsda(false, false)
            } else {
                for (item in info) {
                    // The device model is compared with its spaces removed, e.g. model "AB 12"
                    // matches key "AB12". With no matching key, nothing is stored and the flags
                    // stay as they were.
                    if (item.key == Build.MODEL.trim().replace(" ", "")) {
                        KVUtils.getInstance().put("DSDA_TERMINAL_TYPE", item.value)
                        supportDsDa(item.value)
                    }
                }
            }
        }, {
            ULog.d("AllPacketViewModel queryDsdaTerminaltype error=$it")
        })
    }

    private fun supportDsDa(str: String?) {
        // Comma-separated tokens are matched case-insensitively: "dsda,esim" sets both flags.
        // Other tokens are ignored, and the loop only raises flags, never lowers them.
        val split = str?.split(",")
        if (split.isNullOrEmpty()) {
            isSupportDsDa = false
            isSupportEsim = false
            return
        }
        for (i in split) {
            if (i.contentEquals("DSDA", ignoreCase = true)) {
                isSupportDsDa = true
            } else if (i.contentEquals("ESIM", ignoreCase = true)) {
                isSupportEsim = true
            }
        }
        // The resulting flags are passed to SimManager.
        SimManager.getInstance().supportDsda(isSupportDsDa, isSupportEsim)
    }

    suspend fun isCloudUpgrade(relationId: String): Boolean {
        return SimManager.getInstance().isCloudUpgrade(relationId)
    }

    fun getPackageName(mContext: Context): String? {
        // Normal packets use the goods name. Others use the eSIM name, then the provider name
        // formatted into a string resource, then a generic unknown-eSIM string.
        return if (mSelectedPacketBean?.packetType == PacketType.PACKET_TYPE_NORMAL) {
            mSelectedPacketBean?.salesData?.goodsName
        } else {
            mSelectedPacketBean?.profileBean?.esimName?.takeIf { !it.isNullOrEmpty() } ?: mSelectedPacketBean?.profileBean?.serviceproviderName?.takeIf { !it.isNullOrEmpty() }?.let {
                mContext.getString(R.string.ui_common_ota_sim_esim_name, it)
            } ?: mContext.getString(R.string.ui_common_ota_sim_unknown_esim)
        }
    }

    fun queryOrderRelationInUsing() {
        viewModelScope.launch(Dispatchers.IO) {
            queryOrderRelationInUsingForResult()
            // Rebuilds only when more than one item is shown, the same rule as in
            // queryDownLimitTimes.
            if (!myPacketDataLiveData.value.isNullOrEmpty() && myPacketDataLiveData.value?.size?:0>1) {
                refreshPacket()
            }
        }
    }

    /**
     * 订单使用关系查询
     *
     */
    internal suspend fun queryOrderRelationInUsingForResult(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            viewModelScope.launch(Dispatchers.IO) {
                val eid = SimManager.getInstance().getEid()
                val isThirdEsim =
                    !eid.isNullOrEmpty() && otaSimInfo?.eid == SimManager.getInstance().getEid() && SimManager.getInstance().isThirdEsim()
                ULog.d("AllPacketViewModel queryOrderRelationInUsingForResult isThirdEsim=$isThirdEsim")
                val simInfo = otaSimInfo
                // Without a SIM record, the caller gets false; when a record exists, the
                // repository callbacks resume the continuation.
                if (simInfo == null && continuation.isActive) {
                    continuation.resume(false)
                }
                simInfo?.let {
                    // A new SimRepository is created here instead of using the simRepository
                    // field.
                    SimRepository().queryOrderRelationInUsing(
                        it.iccid!!,
                        {
                            QueryOrderRelationSuccessCallback(this@AllPacketViewModel, continuation)(it)
                        },
                        {
                            QueryOrderRelationErrorCallback(this@AllPacketViewModel, continuation)(it)
                        }
                    )
                }
            }
        }
    }

    override fun start() {}
}
