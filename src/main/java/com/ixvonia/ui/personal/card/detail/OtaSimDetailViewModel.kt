/*
 * Drives a detail screen for one OTA SIM card, identified by `iccid`, which must be set before any
 * query here runs. Repositories supply the card record, the offers for sale, the card's own
 * packages and the remaining download count, and the results go out through LiveData with
 * `postValue`. The profile list is built in a chain: an EID callback from `SimManager`, then a
 * profile callback, then a filter against local database tables. That chain shows profiles only
 * when the EID read from the card equals `otaSimInfo.eid`, so `queryOtaSimInfo` has to fill
 * `otaSimInfo` first. `mEid`, `downloadNumber` and `remainingNumber` are written by these async
 * paths and read together by `isAddEsimButtomEnable`.
 */
package com.ixvonia.ui.personal.card.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.service.sim.entity.OtaSimBean
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.NetworkUtil
import com.ixvonia.ui.personal.card.detail.bean.OtaSimGoodsBean
import com.ixvonia.ui.personal.card.detail.bean.ProfileBean
import com.ixvonia.ui.personal.card.manager.Callbacks
import com.ixvonia.ui.personal.card.manager.SimManager
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtaSimDetailViewModel : BaseViewModel() {


    /**
     * Every repository call below reports back through success and error lambdas rather than
     * return values.
     */
    val userRepository = UserRepository()

    val goodsRepository = GoodsRepository()
    val salesRepository = SalesRepository()
    val simRepository = SimRepository()
    val simSalesBeanLiveData = MutableLiveData<List<OtaSimGoodsBean>>()
    val myPacketDataLiveData = MutableLiveData<List<QueryOtaSimSalesVO>>()
    /**
     * Set only by `queryOtaSimInfo`. While it is null, `stkSimType` is unknown and no EID can
     * match, so the profile list stays empty.
     */
    var otaSimInfo: OtaSimBean? = null

    val refreshState = MutableLiveData<NetworkState>()

    val simInfoLiveData = MutableLiveData<OtaSimBean?>()
    val thirdPartyLiveData =
        UiDataBase.instance.thirdPartyEsimDao().queryLiveData()
    /**
     * Mirrors the last non-null package list from `queryMyPkgList`. It is cleared on each success,
     * but a failed query leaves it as it was.
     */
    val showQueryOtaSimSalesVO = mutableListOf<QueryOtaSimSalesVO>()

    val mProfileInfoLiveData = MutableLiveData<List<ProfileBean>>()
    /**
     * While true, `queryProfileInfoList` returns at once and posts nothing. No method in this
     * class sets it.
     */
    var isSwitchEnable = false
    var isFirst: Boolean = false
    /**
     * One-shot guard that stops `checkESimEnable` from acting more than once per view model.
     */
    var isCheckESimEnable = false
    var otaSimNotDetailPage = false

    /**
     * The number of profiles kept after filtering in `getProfileInfos`, compared against
     * `ESIM_TOTAL_NUMBER`.
     */
    var downloadNumber = 0
    /**
     * Remaining eSIM downloads, never below 0. It is updated locally on install and then
     * overwritten by the server value.
     */
    var remainingNumber = 0
    var remainingNumberLiveData = MutableLiveData<Int>()
    val ESIM_TOTAL_NUMBER = 3
    var iccid: String? = null
    override fun start() {}

    var mLastnetworkState = true

    init {
        start()
    }

    fun queryOfferList(isLoad: Boolean) {
        if (isLoad) {
            showLoading()
        }
        // Only 1, 2 and 3 pass through as strings, for example 2 becomes "2". Null or any other
        // value, such as 4, sends a null `mainCardType`.
        var stkSimType: String? = null
        if (otaSimInfo?.stkSimType != null) {
            stkSimType = when (otaSimInfo?.stkSimType) {
                1 -> "1"
                2 -> "2"
                3 -> "3"
                else -> null
            }
        }
        // Requests a single page of up to 100 offers in the OTASIM_PACKAGE category, without
        // writing them to Room.
        salesRepository.queryOfferList(
            categoryCodes = arrayOf("OTASIM_PACKAGE"),
            currentPage = 1,
            perPageCount = 100,
            writeToRoom = false,
            goodsExtendAttrs = arrayOf("detailRemark", "listImage", "hideMccList", "hideFlowSize", "serviceType"),
            mainCardType = stkSimType,
            success = {
                val data = mutableListOf<OtaSimGoodsBean>()
                it?.forEach {
                    // Each offer is wrapped with the constant 2 as the bean's first argument.
                    data.add(OtaSimGoodsBean(2, it))
                }
                simSalesBeanLiveData.postValue(data)
            },
            error = {
                simSalesBeanLiveData.postValue(emptyList())
                refreshState.postValue(NetworkState.error(it?.msg, it))
            })
    }


    fun clipboard(str: String) {
        // `MyApplication.app!!` throws if the application reference is null.
        val clipboard = MyApplication.app!!.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip = ClipData.newPlainText("Label", str)
        clipboard.setPrimaryClip(clip)
        showToast(R.string.ui_common_ota_sim_detail_copy_number_success)
    }

    fun unLinkOtaSim() {
        // Does nothing when `iccid` is null. A success closes the detail activity, and a failure
        // is silently ignored.
        iccid?.let {
            simRepository.unLinkOtaSim(it, {
                ActivityUtils.finishActivity(OtaSimDetailActivity::class.java)
            }, {
            })
        }
    }

    fun queryMyPkgList() {
        // Runs on the IO dispatcher, which is why every result is published with `postValue`.
        viewModelScope.launch(Dispatchers.IO) {
            if (userRepository.user() == null) {
                ULog.d("OtaSimDetailViewModel refresh but user is null")
                return@launch
            }
            simRepository.queryOtaSimOfferList(iccid,
                { dataList ->
                    ULog.d("queryOtaSimOfferList size = ${dataList?.size}")
                    showQueryOtaSimSalesVO.clear()
                    // The profile list is refreshed on success, on an empty result and on error
                    // alike.
                    queryProfileInfoList()
                    if (dataList.isNullOrEmpty()) {
                        myPacketDataLiveData.postValue(mutableListOf())
                        return@queryOtaSimOfferList
                    }
                    // Runs only when at least one package exists, and because of its flag only the
                    // first time.
                    checkESimEnable()
                    showQueryOtaSimSalesVO.addAll(dataList.filterNotNull())
                    myPacketDataLiveData.postValue(dataList.filterNotNull())
                },
                {
                    ULog.i("OtaSimDetailViewModel queryOtaSimOfferList error,message = ${it?.msg}")
                    queryProfileInfoList()
                    myPacketDataLiveData.postValue(emptyList())
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                })
        }
    }

    /**
     * Exact, case-sensitive match on "VALID". A null package gives false.
     */
    fun isPkgValid(pkg: QueryOtaSimSalesVO?): Boolean {
        return (pkg?.status == "VALID")
    }

    fun queryOtaSimInfo(isLoad: Boolean) {
        if (isLoad) {
            showLoading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Uses a fresh `SimRepository` instead of the `simRepository` field.
            val repository = SimRepository()
            repository.queryOtaSimList(iccid,
                {
                    it?.dataList?.let { dataList ->
                        val simInfo = dataList.firstOrNull() ?: return@let
                        otaSimInfo = simInfo
                        simInfoLiveData.postValue(simInfo)
                        queryProfileInfoList()
                    }
                },
                {
                    // Posts null to observers but keeps the previous `otaSimInfo`.
                    simInfoLiveData.postValue(null)
                })
        }
    }


    /**
     * `esimIccid` names a profile to hide from the rebuilt list. `isRefresh` is passed through to
     * both `SimManager` calls.
     */
    fun queryProfileInfoList(esimIccid: String? = null, isRefresh: Boolean = false) {
        if (isSwitchEnable) {
            return
        }
        SimManager.getInstance().getEidCallback(isRefresh, object : Callbacks {
            override fun onFailure(cmd: String, e: Throwable?) {
                // Clearing `mEid` here makes `isAddEsimButtomEnable` return false until an EID is
                // read again.
                mEid = null
                mProfileInfoLiveData.postValue(emptyList())
            }

            override fun onResponse(cmd: String, response: Any?) {
                // "05" carries the EID of the eUICC
                if (cmd == "05") {
                    mEid = response as String?
                    if (mEid.isNullOrEmpty() || otaSimInfo?.eid != mEid) {
                        mProfileInfoLiveData.postValue(emptyList())
                    } else {
                        getProfileInfos(esimIccid, isRefresh)
                    }
                }
            }
        })
    }

    private fun getProfileInfos(esimIccid: String? = null, isRefresh: Boolean = false) {
        SimManager.getInstance().getProfileInfosCallback(isRefresh, object : Callbacks {
            override fun onFailure(cmd: String, e: Throwable?) {
                mProfileInfoLiveData.postValue(emptyList())
            }

            override fun onResponse(cmd: String, response: Any?) {
                // "04" carries the list of profiles on the eUICC
                if (cmd == "04") {
                    // A null or empty profile list ends the chain with an empty post.
                    val profileInfoList = response as MutableList<ProfileInfo>?
                    if (profileInfoList.isNullOrEmpty()) {
                        mProfileInfoLiveData.postValue(emptyList())
                        return
                    }
                    ULog.d("OtaSimDetailViewModel queryProfileInfoList esimIccid=$esimIccid profiles=${
                        GsonUtils.toJson(
                            profileInfoList
                        )
                    } eid=$mEid otaSimInfo.eid=${otaSimInfo?.eid} isRefresh=$isRefresh")
                    val profileBeans = mutableListOf<ProfileBean>()
                    // The database reads and the bean building run on an IO coroutine, so the list
                    // is posted from there.
                    viewModelScope.launch(Dispatchers.IO) {
                        val thirdPartyEsims =
                            UiDataBase.instance.thirdPartyEsimDao().queryAll()

                        val simPackets = UiDataBase.instance.simPacketDao().queryAllValidPacket()
                        val invalidSize =
                            UiDataBase.instance.simPacketDao().queryAllExpiredPacket()
                        val simReports = UiDataBase.instance.simReportDao().queryAll()
                        ULog.d("OtaSimDetailViewModel queryProfileInfoList profiles size=${simPackets?.size} invalidSize=${invalidSize?.size} simPackets=$simPackets")

                        profileInfoList.forEach {
                            var isInvalid = false
                            // A profile equal to `esimIccid` is hidden outright. Any other profile
                            // is hidden if a valid packet names its ICCID, or if one of its
                            // reports has an `activateType` other than 5.
                            isInvalid =
                                if (esimIccid.isNullOrEmpty() || esimIccid != it.iccid) {
                                    simPackets?.forEach { otaSimSale ->
                                        if (otaSimSale.esimIccid == it.iccid || (!esimIccid.isNullOrEmpty() && esimIccid == it.iccid)) {
                                            isInvalid = true
                                        }
                                    }

                                    if (!isInvalid) {
                                        simReports?.forEach { simReport ->
                                            if (simReport.esimIccid == it.iccid) {
                                                if (simReport.activateType == null ||
                                                    simReport.activateType != 5
                                                )
                                                    isInvalid = true
                                            }
                                        }
                                    }

                                    if (!isInvalid) {
                                        invalidSize?.let { sales ->
                                            if (sales.isNotEmpty()) {
                                                // Only the expired packet with the latest
                                                // `expiryTime` counts. With expired packets for X at
                                                // 100 and Y at 200, only Y is hidden.
                                                val invalidSales =
                                                    sales.sortedByDescending { t -> t.expiryTime }
                                                        .first()
                                                ULog.d("OtaSimDetailViewModel queryProfileInfoList invalidOtaSimSale iccid=${invalidSales.esimIccid}")
                                                if (invalidSales.esimIccid == it.iccid) {
                                                    isInvalid = true
                                                }
                                            }
                                        }
                                    }
                                    isInvalid
                                } else {
                                    true
                                }
                            if (!isInvalid) {
                                var nickName: String? = null
                                var enableTime = 0L
                                // If several third-party records match, the last one wins. With no
                                // match, the nickname stays null and the enable time stays 0.
                                thirdPartyEsims?.forEach { esim ->
                                    if (esim?.esimIccid == it.iccid) {
                                        enableTime = esim?.enableTime ?: 0L
                                        nickName = esim?.esimName
                                    }
                                }

                                profileBeans.add(
                                    ProfileBean(
                                        iccid,
                                        nickName,
                                        it.serviceproviderName,
                                        it.profileState,
                                        it.iccid,
                                        enableTime,
                                        otaSimInfo?.expired == true,
                                        false
                                    )
                                )
                            }
                        }

                        // Counts only the profiles that survived the filter, not every profile on
                        // the eUICC.
                        downloadNumber = profileBeans.size
                        ULog.d("OtaSimDetailViewModel queryProfileInfoList size=$downloadNumber profileBeans=$profileBeans")
                        if (profileBeans.isNotEmpty()) {
                            // Sorting by a boolean puts false first, so profiles in state "01"
                            // lead. The sort is stable, so [02, 01, 03] becomes [01, 02, 03].
                            val list = profileBeans.sortedBy { e -> e.profileState != "01" }
                            mProfileInfoLiveData.postValue(list)
                        } else {
                            mProfileInfoLiveData.postValue(profileBeans)
                        }
                    }
                }
            }
        })
    }

    fun changeFail(esimIccid: String?) {
        // Null or empty input is ignored. Otherwise the list is rebuilt with no excluded ICCID.
        if (esimIccid.isNullOrEmpty()) {
            return
        }
        val profileBeans = mProfileInfoLiveData.value
        ULog.d("OtaSimDetailViewModel changeFail esimIccid=$esimIccid profileBeans=$profileBeans")
        queryProfileInfoList()
    }


    fun checkESimEnable() {
        if (isCheckESimEnable) {
            return
        }
        // The flag is set before the type check. If `otaSimInfo` is still null, the check is
        // skipped and never retried.
        isCheckESimEnable = true
        otaSimInfo?.let {
            when (it.stkSimType) {
                // Only card types 2 and 3 trigger the check, and only when `iccid` is known.
                2, 3 -> {
                    iccid?.let { iccid ->
                        SimManager.getInstance().checkESimEnable(iccid, 2)
                    }
                }
                else -> {}
            }
        }
    }

    fun activateSim(iccid: String, relationId: String) {
        SimManager.getInstance().activateSim(iccid, relationId, 3)
    }

    fun jump2HomeMall() {
        // Opens the home activity through ARouter with `home_page_item_position` set to 3.
        val path = MyApplication.instance.routeManager.homeActivity
        ARouter.getInstance()
            .build(path)
            .withInt("home_page_item_position", 3)
            .navigation()
    }

    fun enableEsim(esimIccid: String, enable: Boolean) {
        ULog.d("OtaSimDetailViewModel enableEsim esimIccid=$esimIccid enable=$enable")
        if (enable) {
            SimManager.getInstance().enaleEsim(esimIccid)
        } else {
            SimManager.getInstance().disableEsim(esimIccid)
        }
    }

    fun queryDownLimitTimes(isInstall: Boolean = false) {
        if (isInstall) {
            // Decrements locally before the server answers, clamped at 0: 2 becomes 1, and both 1
            // and 0 become 0.
            remainingNumber = if (remainingNumber > 1) {
                remainingNumber - 1
            } else {
                0
            }
            remainingNumberLiveData.postValue(remainingNumber)
        }
        iccid?.let {
            viewModelScope.launch(Dispatchers.IO) {
                SimRepository().queryDownLimitTimes(it,
                    {
                        // A null result or a negative `remainNum` is stored as 0. On error, the
                        // current local value is posted again so observers still get an update.
                        remainingNumber = if (it != null && it.remainNum >= 0) {
                            it.remainNum
                        } else {
                            0
                        }
                        remainingNumberLiveData.postValue(remainingNumber)
                    },
                    {
                        remainingNumberLiveData.postValue(remainingNumber)
                    })
            }
        }
    }

    /**
     * Written only by the EID callback in `queryProfileInfoList`.
     */
    var mEid: String? = null
    fun isAddEsimButtomEnable(): Boolean {
        ULog.d("OtaSimDetailViewModel isAddEsimButtomEnable remainingNumber=$remainingNumber downloadNumber=$downloadNumber expired=${otaSimInfo?.expired} mEid=$mEid")
        // Every condition must hold. With 1 download remaining, 2 profiles, the card not expired
        // and matching EIDs, the result is true. With 3 profiles it is false.
        return if (remainingNumber > 0 && downloadNumber < ESIM_TOTAL_NUMBER && otaSimInfo?.expired != true && !mEid.isNullOrEmpty() && mEid == otaSimInfo?.eid) {
            true
        } else {
            false
        }
    }

    fun queryInvalidOtaSimOfferList() {
        iccid?.let {
            // The returned list is only logged. A success just triggers a refresh of the profile
            // list.
            simRepository.QueryInvalidOtaSimOfferList(it,
                { invalidDataList ->
                    ULog.d("OtaSimDetailViewModel queryInvalidOtaSimOfferList size = ${invalidDataList?.size}")
                    queryProfileInfoList()
                },
                {
                    ULog.i("OtaSimDetailViewModel queryInvalidOtaSimOfferList error,message = ${it?.msg} subCode=${it?.subCode} sim end")
                })
        }
    }

    fun showThirdEsim() {
        // The profile list always reloads. The notification list updates only when a network is
        // available.
        queryProfileInfoList()
        if (NetworkUtil.isAvailableNetwork()) {
            SimManager.getInstance().updateNotificationList()
        }
    }
}
