/*
 * Backs the detail screen for one OTA SIM card, keyed by iccid. It loads the card record, the
 * purchasable packages, the user's own packages, the benefit count and the current order relation,
 * and posts each result to its own LiveData for the screen to observe. Remote calls go through
 * repository success and error callbacks, while some reads query the local SimDataBase on the IO
 * dispatcher. The otaSimInfo record, set by queryOtaSimInfo, is read by most other methods, so
 * anything called before that query succeeds sees null card fields. Construction starts the
 * dual-SIM capability lookup, whose outcome sets isSupportDsDa and isSupportEsim.
 */
package com.ixvonia.ui.personal.card.detail.model

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.core.database.sim.ThirdPartyEsimBean
import com.ixvonia.log.ULog
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.usim.core.bean.CardInfo
import com.ixvonia.sdk.usim.core.callback.SimCallback
import com.ixvonia.sdk.usim.core.db.SimDataBase
import com.ixvonia.sdk.usim.util.ImeiUtil
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.DeviceUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SimRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.view.device_card.bean.OrderBean
import com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity
import com.ixvonia.ui.personal.card.detail.bean.OtaSimGoodsBean
import com.ixvonia.ui.personal.card.detail.bean.ProfileBean
import com.lanrotor.lansatra.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtaSimDetailViewModel: BaseViewModel() {
    val userRepository = UserRepository()
    val goodsRepository = GoodsRepository()
    val salesRepository = SalesRepository()
    val simRepository = SimRepository()
    private val deviceRepository = DeviceRepository()
    val simSalesBeanLiveData = MutableLiveData<List<OtaSimGoodsBean>>()
    val myPacketDataLiveData = MutableLiveData<List<QueryOtaSimSalesVO>>()
    val refreshState = MutableLiveData<NetworkState>()
    val simInfoLiveData = MutableLiveData<OtaSimBean>()
    /**
     * Taken directly from the UI database DAO at construction; no method here loads or changes it.
     */
    val thirdPartyLiveData: LiveData<List<ThirdPartyEsimBean>> = UiDataBase.instance.thirdPartyEsimDao().queryLiveData()
    val mSimBenefitNumLiveData = MutableLiveData<Int>()
    val mOrderBeanLiveData = MutableLiveData<OrderBean>()
    /**
     * Holds the non-null items from the last successful queryMyPkgList and is cleared at the start
     * of each success, so an empty response leaves it empty.
     */
    val showQueryOtaSimSalesVO = mutableListOf<QueryOtaSimSalesVO>()
    val mProfileInfoLiveData = MutableLiveData<List<ProfileBean>>()
    /**
     * Supplied by the caller. unLinkOtaSim, connectSim, isNewMessage and checkESimEnable skip
     * their work when it is null.
     */
    var iccid: String? = null
    /**
     * Guard that lets checkESimEnable act at most once per view model instance.
     */
    var isCheckESimEnable: Boolean = false
    /**
     * The first record returned by queryOtaSimInfo; it stays null until that query succeeds with a
     * non-empty list.
     */
    var otaSimInfo: OtaSimBean? = null
    var mLastnetworkState: Boolean = true

    var otaSimNotDetailPage = false
    var isHideIccid = false
    var isSupportDsDa: Boolean = false
    var isSupportEsim: Boolean = false
    /**
     * Sent as tmlType when the server is asked for the open-device IMEI.
     */
    val TML_TYPE = "BLESIM"

    init {
        start()
        // When the capability string is already cached in KVUtils, the flags are set synchronously
        // here, before any caller can use queryOfferList.
        queryDsdaTerminaltype()
    }

    override fun start() {
    }

    fun queryOfferList(isLoad:Boolean) {
        if(isLoad){
            showLoading()
        }
        // Only stkSimType 1, 2 or 3 becomes a string; null or any other value sends mainCardType
        // as null.
        var stkSimType = when (otaSimInfo?.stkSimType) {
            1 -> {
                "1"
            }
            2 -> {
                "2"
            }
            3 -> {
                "3"
            }
            else -> {
                null
            }
        }
        var extParams: Map<String, String>? = null
        // The extra filter is sent only when dual-SIM is unsupported and the card type is 3. For
        // example, isSupportDsDa false and stkSimType 3 gives {showCloudSim=0}, while any other
        // combination sends a null map.
        if (isSupportDsDa == false) {
            if (otaSimInfo?.stkSimType == 3) {
                extParams = mapOf("showCloudSim" to "0")
            }
        }

        // offerTmlType 1, isAppend and isShowImei: the repository has no such parameters.
        salesRepository.queryOfferList(
            categoryCodes = arrayOf("OTASIM_PACKAGE"),
            currentPage = 1,
            perPageCount = 100,
            writeToRoom = false,
            extendValueMap = extParams,
            goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
            mainCardType = stkSimType,
            success = { data ->
                var bean = mutableListOf<OtaSimGoodsBean>()
                data?.forEach {
                    // Every returned good is wrapped with the same first constructor argument, 2.
                    bean.add(OtaSimGoodsBean(2, it))
                }
                simSalesBeanLiveData.postValue(bean)
            },
            error = {
                if (isLoad) {
                    // Loading is dismissed only when this call showed it.
                    dismissLoading()
                }
                refreshState.postValue(NetworkState.error(it?.msg, it))
            }
        )
    }

    /**
     * Copies the text as plain clip data under the label "Label" and then toasts success. It needs
     * MyApplication.app to be set.
     */
    fun clipboard(str: String) {
        val clipboard =
            MyApplication.app!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", str)
        clipboard.setPrimaryClip(clip)
        R.string.ui_main_copy_success.showToast()
    }

    /**
     * Starts the cloud-group unbind in its own coroutine without waiting for it, then unlinks the
     * card. Only a successful unlink resets SimManager and closes the detail activity.
     */
    fun unLinkOtaSim() {
        unbindCloudSim()
        iccid?.let {
            simRepository.unLinkOtaSim(
                iccid = it,
                success = {
                    SimManager.getInstance().reset() //ota解绑成功之后需要将ready清空，重新查询
                    ActivityUtils.finishActivity(OtaSimDetailActivity::class.java)
                },
                error = {

                })
        }
    }

    /**
     * Loads the user, resolves the IMEI tied to this iccid, then deletes the device group keyed by
     * userId and that IMEI. Every failure is only logged. The delete call requires accessToken to
     * be non-null.
     */
    private fun unbindCloudSim() {
        viewModelScope.launch {
            var userBean: UserBean? = null
            userBean = userRepository.user()
            userBean?.also { nonNullUserBean ->
                iccid?.let { nonNullIccid ->
                    queryAndSetOpenDeviceImei(
                        nonNullIccid, nonNullUserBean,
                        success = { imei ->
                            imei?.let {
                                deviceRepository.deleteGroup(nonNullUserBean.userId, it,
                                    nonNullUserBean.accessToken!!, success = {
                                        ULog.d("unbindCloudSim deleteGroup success")
                                    }, error = { e -> ULog.d("unbindCloudSim deleteGroup error=$e") })
                            }
                        },
                        error = { e -> ULog.d("unbindCloudSim queryAndSetOpenDeviceImei error=$e") })
                }
            }
        }
    }

    /**
     * Checks the cache first: the IMEI is cached per userId and iccid through ImeiUtil. On a miss,
     * it queries the server with the MAC address, passes the iccid as both the iccid and
     * tmlDeviceSN, and caches the result before passing it on. If userBean is null, neither
     * callback fires.
     */
    private fun queryAndSetOpenDeviceImei(
        iccid: String,
        userBean: UserBean?,
        success: ((imei: String?) -> Unit),
        error: ((e: ResponseThrowable?) -> Unit)?
    ) {
        viewModelScope.launch {
            userBean?.also {
                val abstractSimImei = ImeiUtil.getAbstractSimImei(it.userId, iccid)
                ULog.i("ThreeInOneSimClient queryOpenDeviceImei imei = $abstractSimImei")
                if (!abstractSimImei.isNullOrEmpty()) {
                    success.invoke(abstractSimImei)
                } else {
                    simRepository.queryOpenDeviceImei(iccid, DeviceUtils.getMacAddress(),
                        tmlDeviceSN = iccid, tmlType = TML_TYPE,
                        success = { result ->
                            ULog.i("queryAndSetOpenDeviceImei result = $result")
                            ImeiUtil.putAbstractSimImei(it.userId, iccid, result)
                            success.invoke(result)
                        }, error = {
                            error?.invoke(it)
                        })
                }
            }
        }
    }

    /**
     * Runs on IO and gives up silently if no user is stored, so neither LiveData is posted in that
     * case.
     */
    fun queryMyPkgList() {
        viewModelScope.launch (Dispatchers.IO){
            val userBean = userRepository.user()
            if (userBean == null) {
                ULog.d("OtaSimDetailViewModel refresh but user is null")
                return@launch
            }
            simRepository.queryOtaSimOfferList(iccid,
                success = {
                    ULog.d("OtaSimDetailViewModel queryOtaSimOfferList size = ${it?.size}")
                    showQueryOtaSimSalesVO.clear()
                    if (!it.isNullOrEmpty()) {
                        // The eSIM check is triggered only by a non-empty package list, and its
                        // own guard limits it to one run.
                        checkESimEnable()
                        showQueryOtaSimSalesVO.addAll(it.filterNotNull())
                        myPacketDataLiveData.postValue(it.filterNotNull())
                    } else {
                        myPacketDataLiveData.postValue(arrayListOf())
                    }

                }, error = {
                    ULog.i("OtaSimDetailViewModel queryOtaSimOfferList error," +
                            "message = ${it?.msg}")
                    myPacketDataLiveData.postValue(emptyList())
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                }
            )
        }
    }

    /**
     * 查询OtaSim信息，包含iccid、eid等信息
     */
    fun queryOtaSimInfo(isLoad:Boolean) {
        if(isLoad){
            showLoading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            simRepository.queryOtaSimList(iccid,
                success = {
                    it?.dataList?.firstOrNull()?.apply {
                        // Assigned before posting, so observers that read otaSimInfo already see
                        // the new record. An empty dataList posts nothing, and an error posts
                        // null.
                        otaSimInfo = this
                        simInfoLiveData.postValue(this)
                    }
                }, error = {
                    simInfoLiveData.postValue(null)
                })
        }
    }

    /**
     * The flag is set even when the type is neither 2 nor 3, so a later change to otaSimInfo never
     * triggers a second check.
     */
    private fun checkESimEnable(){
        // only checked once per view model
        if(isCheckESimEnable == false){
            isCheckESimEnable = true
            if(otaSimInfo?.stkSimType == 2 || otaSimInfo?.stkSimType == 3){
                iccid?.apply {
                    SimManager.getInstance().checkESimEnable(this, 2)
                }
            }
        }
    }

    fun jump2HomeMall() {
        // Opens the home activity with item position 3.
        TheRouter.build(MyApplication.instance.routeManager.homeActivity)
            .withInt("home_page_item_position", 3)
            .navigation()
    }

    /**
     * Uses the KVUtils cache first; otherwise it fetches model-to-capability pairs from the
     * server. An empty cached string counts as a miss, so devices with no entry refetch on every
     * construction.
     */
    fun queryDsdaTerminaltype(){
        //需要判断终端类型是否支持双双
        val dsdaTerminaltype = KVUtils.instance.getString("DSDA_TERMINAL_TYPE")
        if(dsdaTerminaltype.isNullOrEmpty() == false){
            supportDsDa(dsdaTerminaltype)
            return
        }
        simRepository.queryDsdaTerminaltype(success = {
            ULog.d("OtaSimDetailViewModel queryDsdaTerminaltype info=$it")
            if(!it.isNullOrEmpty()){
                it.forEach { bean ->
                    if(bean.key == Build.MODEL.trim().replace(" ","")){//需要去掉空格和空字符
                       KVUtils.instance.put("DSDA_TERMINAL_TYPE",bean.value)
                       supportDsDa(bean.value)
                    }
                }
            }else{
                // An empty server list is cached as an empty string, and SimManager is told that
                // neither capability is present.
                KVUtils.instance.put("DSDA_TERMINAL_TYPE","")
                //不支持双双和eSIM改写状态
                SimManager.getInstance().supportDsda(false, false)
            }
        }, error = {
            ULog.d("OtaSimDetailViewModel queryDsdaTerminaltype error=$it")
        })
    }

    /**
     * Splits the comma-separated capability string and matches tokens without regard to case. For
     * example, "DSDA,esim" sets both flags. Tokens with padding such as " ESIM" or unknown tokens
     * set nothing.
     */
    private fun supportDsDa(dsdaTerminaltype: String?) {
        var dsdaTerminaltypeList: List<String>? = dsdaTerminaltype?.split(",")
        //根据终端类型判断是否支持双双和eSIM
        if (!dsdaTerminaltypeList.isNullOrEmpty()) {
            dsdaTerminaltypeList.forEach { terminalType ->
                if(terminalType.contentEquals("DSDA",true)){
                    // Flags are only ever raised in this branch; they are never lowered.
                    isSupportDsDa = true
                }else if(terminalType.contentEquals("ESIM",true)){
                    isSupportEsim = true
                }
            }
            SimManager.getInstance().supportDsda(isSupportDsDa, isSupportEsim)
        }else{
            // A null string ends up here, and SimManager is not updated in this branch.
            isSupportDsDa = false
            isSupportEsim = false
        }
    }

    /**
     * Reports whether any valid local packet for this iccid was created after the timestamp stored
     * under userId + iccid + "record_new_time". A null createTime counts as 0. For example, a
     * stored time of 1000 with packets created at 900 and 1200 returns true.
     */
    suspend fun isNewMessage():Boolean{
        if(iccid.isNullOrEmpty()) return false
        var userBean: UserBean? = null
        userBean = userRepository.user()
        val value = SimDataBase.getInstance().simPacketDao()
            .queryAllValidPacketByIccid(iccid!!)
        // With no user, the key begins with the text "null", because userId is converted with
        // toString on a nullable value.
        var recordTime = KVUtils.instance.getLong(userBean?.userId.toString() + iccid + "record_new_time")
        value?.forEach {
            if((it.createTime?:0L) > recordTime){
                return true
            }
        }
        return false
    }


    /**
     * Posts 0 for an expired card and counts the "Not_Received" benefits only for type 3 cards.
     * Other types post nothing.
     */
    fun getSimBenefit(){
        if(otaSimInfo?.expired == true){
            mSimBenefitNumLiveData.postValue(0)
            return
        }
        if(otaSimInfo?.stkSimType == 3){
            simRepository.queryGetActDetailList(
                iccid = otaSimInfo?.iccid,
                claimScenario = "2",
                success = {
                    var num: Int = 0
                    it?.forEach { bean ->
                        if (bean.claimStatus == "Not_Received") {
                            // Each unclaimed benefit in claim scenario "2" adds one. For example,
                            // statuses Not_Received, Received and Not_Received post 2.
                            num++
                        }
                    }
                    mSimBenefitNumLiveData.postValue(num)
                },
                error = {
                    mSimBenefitNumLiveData.postValue(0)
                }
            )
        }
    }

    fun connectSim() {
        if (iccid.isNullOrEmpty()) return
        showLoading(false)
        // The card type is translated for CardInfo: 2 maps to 1 and every other value, including
        // null, maps to 0. A missing iccid or eid is passed as an empty string.
        val stkSimType =  if(otaSimInfo?.stkSimType == 2) 1 else 0
        val cardInfo = CardInfo(otaSimInfo?.iccid?:"", otaSimInfo?.eid?:"",
            otaSimInfo?.btName, otaSimInfo?.pin, stkSimType)
        SimManager.getInstance().connectSim(cardInfo,object :SimCallback<Any> {
            override fun onResult(code: String, msg: String?, data: Any?) {
                // Only this exact result code is treated as a successful connection. Success then
                // refreshes the order relation before hiding the loading state.
                if (code == "13010000") {
                    ULog.d("OtaSimDetailViewModel connectSim onResponse eid=${data}")
                    queryOrderRelationInUsing()
                    dismissLoading()
                    R.string.ui_personal_ble_state_connect_success.showToast()
                } else {
                    ULog.d("OtaSimDetailViewModel connectSim onResponse e=${msg}")
                    dismissLoading()
                    R.string.ui_common_vpn_connect_fail.showToast()
                }
            }
        })
    }

    fun isShowConnect():Boolean{
        // True only for a type 3 card whose expired flag is explicitly false and whose eid differs
        // from the one SimManager reports. A null expired flag gives false.
        if(otaSimInfo?.stkSimType == 3 && otaSimInfo?.expired == false &&
            SimManager.getInstance().getEid() != otaSimInfo?.eid){
            return true
        }
        return false
    }

    /**
     * Picks the OrderBean state for this card. State 2 means a third-party eSIM matching this card
     * is active. State 1 carries the relation in use. States 3 and 4 mean there is no relation,
     * with or without valid local packets. After a 3 or 4, refreshThirdEsim may still post a 2
     * afterwards.
     */
    fun queryOrderRelationInUsing(){
        viewModelScope.launch(Dispatchers.IO) {
            var isThirdEsim = false
            // A third-party eSIM short-circuits the server query, but only when SimManager reports
            // a non-empty eid equal to this card's eid.
            if(SimManager.getInstance().getEid()?.isNotEmpty() == true){
                isThirdEsim = otaSimInfo?.eid == SimManager.getInstance().getEid() && SimManager.getInstance().isThirdEsim()
            }
            ULog.d("OtaSimDetailViewModel queryOrderRelationInUsing isThirdEsim=$isThirdEsim")
            if(isThirdEsim) {
                refreshThirdEsim()
                return@launch
            }

            withContext(Dispatchers.Main){
                otaSimInfo?.apply {
                    // Inside apply, iccid resolves to the card record's iccid, whereas the error
                    // branch below uses the view model's iccid. If otaSimInfo is null, nothing is
                    // posted at all.
                    SimRepository().queryOrderRelationInUsing(iccid!!,
                        success = {
                            if(it == null || it.relationId.isNullOrEmpty()){
                                viewModelScope.launch (Dispatchers.IO){
                                    var simPackets = SimDataBase.getInstance().simPacketDao().queryAllValidPacketByIccid(
                                        iccid!!)
                                    withContext(Dispatchers.Main){
                                        if(simPackets.isNullOrEmpty() == false){
                                            // There is no relation in use, but valid local packets
                                            // exist for the card, so state 3 is posted; otherwise
                                            // state 4 is posted.
                                            mOrderBeanLiveData.postValue(OrderBean(3, null))
                                        }else{
                                            mOrderBeanLiveData.postValue(OrderBean(4, null))
                                        }
                                        refreshThirdEsim()
                                    }
                                }
                            }else{
                                viewModelScope.launch (Dispatchers.Main){
                                    mOrderBeanLiveData.postValue(OrderBean(1, it))
                                }
                            }
                        },
                        error = {
                            viewModelScope.launch(Dispatchers.IO) {
                                // On a query failure, the same local-packet fallback is used,
                                // keyed by the view model's iccid; nothing is posted when that
                                // iccid is null.
                                this@OtaSimDetailViewModel.iccid?.let { it1 ->
                                    var simPackets = SimDataBase.getInstance().simPacketDao()
                                        .queryAllValidPacketByIccid(it1)
                                    ULog.d("OtaSimDetailViewModel queryOrderRelationInUsing simPackets size=${simPackets?.size}")
                                    withContext(Dispatchers.Main) {
                                        if (simPackets.isNullOrEmpty() == false) {
                                            mOrderBeanLiveData.postValue(OrderBean(3, null))
                                        } else {
                                            mOrderBeanLiveData.postValue(OrderBean(4, null))
                                        }
                                        refreshThirdEsim()
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    //第三方eSim，一直显示在用
    internal fun refreshThirdEsim(){
        // Checks the third-party condition on IO, then repeats the eid comparison on the main
        // thread before posting state 2. If either check fails, nothing is posted and the previous
        // state stays.
        viewModelScope.launch(Dispatchers.IO) {
            if(SimManager.getInstance().isThirdEsim() && otaSimInfo?.eid == SimManager.getInstance().getEid()){
                withContext(Dispatchers.Main){
                    otaSimInfo?.apply {
                        if(eid == SimManager.getInstance().getEid()){
                            mOrderBeanLiveData.postValue(OrderBean(2, null))
                        }
                    }
                }
            }
        }

    }
}
