/*
 * Backs the personal center screen: each query method calls a repository and publishes the result
 * through a LiveData field that the screen observes. Most queries first resolve the current user
 * with userRepository.user() and pass its userId and accessToken, using an empty string for a null
 * token. When there is no user, they do nothing. The earn-points flow runs in stages: fetch the
 * JSON, keep at most three entries, fetch the selected activities once if any entry needs them,
 * then post the list. addShowFunctionList and clickEarnPointsFunction later read the stored
 * activities, so their results depend on that fetch having succeeded.
 */
package com.ixvonia.ui.personal.center

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.ixvonia.core.database.DataBaseDaoManager
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.client.bss.entity.response.UserOfferCountEntity
import com.ixvonia.sdk.client.bss.entity.response.personal_info.PointsInfo
import com.ixvonia.sdk.client.bss.entity.response.point.act.PointActEntity
import com.ixvonia.sdk.db.data.goods.GoodsBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.db.data.user.RealNameBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.db.data.user.VipBean
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.utils.RequestUtil
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.BalanceRepository
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.util.BannerUtil
import com.ixvonia.ui.personal.data.EarnPointBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class PersonalCenterViewModel : BaseViewModel(){
    private val bannerRepository = BannerRepository()
    private val userRepository = UserRepository()
    val deviceRepository = DeviceRepository()
    private val personalRepository = PersonalRepository()
    private val balanceRepository = BalanceRepository()
    private val goodsRepository = GoodsRepository()
    /**
     * Coupon count for the current user: the live count on success, or the last cached count when
     * the request fails.
     */
    var couponCommonStatus = MutableLiveData<Int>()
    var userPoint = MutableLiveData<PointsInfo>()
    var memberShipLiveData = MutableLiveData<List<SalesBean>>()
    var showMemberShip = MutableLiveData<Boolean>()
    var userOfferCount = MutableLiveData<UserOfferCountEntity>()
    var updateRealNameVerify = MutableLiveData<RealNameBean>()
    /**
     * Last value posted to updateRealNameVerify; it is written from background coroutines in both
     * the verify callbacks and the goods callback.
     */
    var realNameBean: RealNameBean? = null
    /**
     * Open so subclasses can replace the source; it is built from its own GoodsRepository instance
     * with the "default" key, not from the goodsRepository field.
     */
    open var packetData: LiveData<List<GoodsBean>> = GoodsRepository().createGoodsAvailableLiveData("default")
    val mEarnPointFunctionListLiveData = MutableLiveData<List<EarnPointBean>?>()
    /**
     * Becomes true only after the activity list fetch succeeds. From then on isNeedQueryActList
     * returns false, so later parses post directly without fetching again.
     */
    private var mQueryEarnPointFunctionSuccess = false
    /**
     * Activities selected for earn-point entries. Both the click handler and the visibility filter
     * look up entries here by type.
     */
    private var mPointActList: List<PointActEntity>? = null


    val mUserVip: LiveData<VipBean> = UserRepository().vipInfoLiveData()


    init {
        // The banner query runs once, when the ViewModel is built. getProfileCenterBanner exposes
        // the LiveData from the same repository instance.
        bannerRepository.queryBanner("profile_center_banner", section_id = "profile_center_banner")
    }

    override fun start() {

    }

    fun getBalance(){
        balanceRepository.queryBalance()
    }

    fun getUserCouponDataFromNetwork() {
        // GlobalScope is not tied to the ViewModel, so this work continues after the screen is
        // cleared; results use postValue because they are set off the main thread.
        GlobalScope.launch {
            userRepository.user()?.run {
                personalRepository.queryPromotionInst(userId, accessToken = accessToken?:"", status = "AVAILABLE", success = {
                    if (it != null) {
                        // Caches the count under a key that includes the userId, so a later
                        // failure can post this user's last known count. A null list posts
                        // nothing.
                        KVUtils.instance.put("personal_coupon_count${this@run.userId}",it.size)
                        couponCommonStatus.postValue(it.size)
                    }
                }, failed = {
                    couponCommonStatus.postValue(KVUtils.instance.getInt("personal_coupon_count${this@run.userId}",0))
                })
            }
        }
    }

    fun getBalanceLiveData() = balanceRepository.createBalance()

    fun getPointInfo(){
        GlobalScope.launch {
            userRepository.user()?.run {
                // An error posts null, so observers of userPoint must handle a null PointsInfo.
                userRepository.queryUserPoint(accessToken?:"",userId,success = {
                    userPoint.postValue(it)
                },error = {userPoint.postValue(null)})
            }
        }
    }

    fun getGuestVipInfo(){
        // Runs without any user lookup (null first argument), so it works for guests. Errors are
        // ignored, leaving memberShipLiveData at its previous value.
        SalesRepository().queryOfferList(null,"MBCP",
            // value not given by the tree: these four filters travel in the offer query's filter map.
            filterValueMap = mapOf("recommendType" to 1, "packageType" to 1, "iccidFlag" to 1, "pNeedFilterFeature" to false),
            success = {
                memberShipLiveData.postValue(it)
            },error = {

            })
    }

    fun queryGoods(){
        GlobalScope.launch {
            UserRepository().user()?.run {
                MyApplication.instance.backgroundManager.queryGoods(this)
            }
        }
    }

    fun queryUserOfferCount() {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.run {
                // Sent with the query as an extra parameter alongside the "ALL" scope.
                val map = mutableMapOf(Pair("filterEmergency", "1"))
                personalRepository.queryUserOfferCount("ALL", userId = userId, accessToken = accessToken?:"", params = map,
                    success = {
                        userOfferCount.value = it
                }, failed = {
                    userOfferCount.value = null
                })
            }
        }
    }

    fun queryUserVipInfo(){
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.user()?.run {
                userRepository.queryUserVipInfo()
            }
        }
    }


    open fun queryUserRealnameVerify(){
        // When the flag is off, nothing is posted, and updateRealNameVerify keeps whatever value
        // it had.
        if(!WebAppConfig.realnameVerifyHK){
            ULog.d("initData queryUserRealnameVerify return")
            return
        }
        GlobalScope.launch {
            userRepository.user()?.run {
                userRepository.queryUserRealnameVerify(loginCustomerId = userId,
                    accessToken = accessToken ?:"",
                    success = {
                        realNameBean = RealNameBean(true, WebAppConfig.realnameVerifyHKUrl)
                        updateRealNameVerify.postValue(realNameBean)
                    }, error = {
                        //需要检查是否需要跳转，过滤 02000006 不跳转
                        if(it?.cause is ServiceException && it.subCode != "02000006"){
                            // Only errors whose cause is a ServiceException with a different
                            // subCode mark verification as needed. Any other error posts nothing.
                            realNameBean = RealNameBean(true, WebAppConfig.realnameVerifyHKUrl)
                            updateRealNameVerify.postValue(realNameBean)
                        }
                    })
                // For accountType other than 1, this goods query also writes realNameBean, so
                // whichever callback runs last decides the posted value.
                if (accountType != 1) {
                    goodsRepository.queryGoods(registerCountry, userId, accessToken ?:"",
                        // value not given by the tree: busiType and payModeList join the default filter map (iccidList was null).
                        null, 1, filterValueMap = mutableMapOf("filterServiceType" to "1", "filterEmergency" to "1", "busiType" to "HK", "payModeList" to "2")
                        , success = {
                            ULog.d("queryUserRealnameVerify goodsEntity.dataList size = ${it?.dataList?.size}")
                            if(it?.dataList.isNullOrEmpty()){
                                // A null or empty dataList gives false; one or more goods gives
                                // true. For example, 0 goods posts RealNameBean(false, url).
                                realNameBean = RealNameBean(false, WebAppConfig.realnameVerifyHKUrl)
                            } else {
                                realNameBean = RealNameBean(true, WebAppConfig.realnameVerifyHKUrl)
                            }
                            updateRealNameVerify.postValue(realNameBean)
                        })
                }
            }
        }
    }

    fun queryDeviceCount(){
        viewModelScope.launch(Dispatchers.IO){
            val queryLocalDeviceList = deviceRepository.queryLocalDeviceList()
            // A local device with this exact IMEI hides the membership entry even when other
            // devices exist. It is checked before the count, so it wins.
            if (!queryLocalDeviceList.isNullOrEmpty() && queryLocalDeviceList.any { it.imei == "869714040006682" }){
                ULog.d("特殊设备不显示会员")
                showMemberShip.postValue(false)
                return@launch
            }
            // Any other non-empty device list shows membership, whatever its size.
            if(!queryLocalDeviceList.isNullOrEmpty()){
                ULog.d("存在设备数目：${queryLocalDeviceList.size}")
                showMemberShip.postValue(true)
            } else {
                // With no local devices, membership shows only if at least one SIM card record
                // exists. For example, 0 devices and 2 SIM records posts true; a null or empty SIM
                // list posts false.
                val simCardList = DataBaseDaoManager.instance.simCardDao.queryAll()
                val size = when{
                    simCardList.isNullOrEmpty() ->0
                    else -> simCardList.size
                }
                ULog.d("未查询到设备，获取SIM卡数量：$size")
                showMemberShip.postValue(size > 0)
            }
        }
    }

    fun getProfileCenterBanner() =
        bannerRepository.createProfileCenterBannerLiveData()

    fun toMarket(activity: Activity) {
        val mIntent = getDIntent(activity)
        // The store page is launched only when judge allows it; a launch that finds no handler is
        // caught and ignored.
        if (judge(activity, mIntent)) {
            try {
                activity.startActivity(mIntent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    fun getDIntent(context: Context): Intent {

        // Uses the market scheme with this app's own package name, so the store opens this app's
        // details page.
        val uri = Uri.parse("market://details?id=" + context.packageName)
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun judge(context: Context, marketIntent: Intent): Boolean {
        // From API 30, package visibility can hide store apps from queryIntentActivities, so the
        // check is skipped and the catch in toMarket covers a missing store.
        if (Build.VERSION.SDK_INT >= 30) {
            return true
        }

        val pm = context.packageManager
        val list =
                pm.queryIntentActivities(marketIntent, PackageManager.GET_RESOLVED_FILTER)
        return if (list.size > 0) {
            true
        } else {
            false
        }

    }

    /**
     * 从服务器拉取赚积分产品活动功能列表
     */
    fun queryEarnFunctionList() {
        // Guests get null at once through setValue, which needs the main thread, so this must be
        // called from the main thread.
        if(MyApplication.instance.backgroundManager.isGuestLogin()) {
            mEarnPointFunctionListLiveData.value = null
            return
        }
        viewModelScope.launch (Dispatchers.IO) {
            val mvnoCode = userRepository.currentUserMvnoCode()
            // The raw JSON goes to parseEarnPointFunctionJson. An error is only logged, and the
            // LiveData keeps its old value.
            personalRepository.queryEarnPointsFunctionList("PERSONAL_CENTER_EARN_POINT",mvnoCode, {
                parseEarnPointFunctionJson(it)
            }, {
                ULog.d("queryEarnFunctionList error:${it.toString()}")
            })
        }
    }

    /**
     * 解析赚积分界面产品功能
     * @param json
     */
    private fun parseEarnPointFunctionJson(json : String?) {
        viewModelScope.launch(Dispatchers.Default) {
            var earnPointFunctionList : List<EarnPointBean>? = null
            if (!json.isNullOrEmpty()) {
                try {
                    // Keeps at most the first three entries; for example, 5 parsed entries become
                    // 3. A parse exception leaves the list null, and null is then posted.
                    earnPointFunctionList = GsonUtils.fromJson<MutableList<EarnPointBean>>(json, object : TypeToken<MutableList<EarnPointBean>>() {}.type)
                        ?.take(3)
                    ULog.d("queryEarnPointsFunctionList:$earnPointFunctionList")
                } catch (e: Exception) {
                    ULog.e("解析赚积分功能错误:${e.message} json:${json}")
                }
            }
            // If any entry needs activity data and it has not been loaded yet, posting waits for
            // the activity fetch.
            if (isNeedQueryActList(earnPointFunctionList)) {
                queryEarnPointFunctionActList(earnPointFunctionList)
            } else {
                mEarnPointFunctionListLiveData.postValue(earnPointFunctionList)
            }
        }
    }

    private fun isNeedQueryActList(earnPointFunctionList: List<EarnPointBean>?): Boolean {
        // Checks only until one fetch succeeds; after that it always returns false.
        if (!mQueryEarnPointFunctionSuccess) {
            val queryEarnPointsFunction = earnPointFunctionList ?: listOf()
            for (earnPointFunction in queryEarnPointsFunction) {
                if (earnPointFunction.queryActList == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 拉取赚积分功能已选择的活动，用来判断一级入口分组哪些需要显示
     */
    private fun queryEarnPointFunctionActList(earnPointFunctionList : List<EarnPointBean>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val userEntity: UserBean? = userRepository.user()
            val userId = userEntity?.userId
            val accessToken = userEntity?.accessToken
            val orgId = userEntity?.orgId
            // When there is no user, the id, token and orgId are passed as null, and the
            // repository decides how to handle them.
            personalRepository.queryEarnPointsFunctionActList(accessToken, userId, orgId, { actList ->
                mPointActList = actList
                mQueryEarnPointFunctionSuccess = true
                // The list is posted only after mPointActList is stored, so observers that call
                // addShowFunctionList see the activities.
                mEarnPointFunctionListLiveData.postValue(earnPointFunctionList)
            }, {
                // On failure nothing is posted, so a list that was waiting for activities never
                // reaches observers from this parse.
                ULog.e("queryEarnPointFunctionActList error:${it?.message}")
            })
        }
    }

    /**
     * 点击赚积分功能
     * @param earnPoint 被点击的具体活动
     */
    fun clickEarnPointsFunction(earnPoint: EarnPointBean){
        val earnPointUrl = earnPoint.url
        if (earnPoint.queryActList == true) {
            viewModelScope.launch (Dispatchers.IO){
                // Null when activities are not loaded or no activity matches the type; the actCode
                // parameter is then left out of the URL.
                val actCode = getEarnPointFunctionActCode(earnPoint.type)
                val userEntity = userRepository.user()
                val builder = StringBuilder()
                // Builds the query string from the user's token, language, org code and id before
                // the optional partner and activity parameters.
                builder.append(earnPointUrl).append("?access_token=").append(userEntity?.accessToken).append("&lang=").append(RequestUtil.getLangType())
                builder.append("&orgCode=").append(userEntity?.orgCode).append("&loginCustomerId=").append(userEntity?.userId)
                val partnerCode = ServiceEnvironment.PARTNER_CODE
                if (partnerCode != null) {
                    builder.append("&partnerCode=").append(partnerCode)
                }
                builder.append("&channelType=APP&source=lansatra")
                if (actCode != null) {
                    builder.append("&actCode=").append(actCode)
                }
                // This fixed parameter is always appended last, after any optional ones.
                builder.append("&endString=true")
                // The link is opened on the main thread after building the URL on IO.
                withContext(Dispatchers.Main){
                    BannerUtil.clickLansaTraApp(builder.toString(), showTop = true)
                }
            }
        } else {
            // Entries that need no activity data open their URL unchanged, with no user parameters
            // added.
            BannerUtil.clickLansaTraApp(earnPointUrl, showTop = true)
        }
    }

    /**
     * 获取赚积分活动节点
     */
    private fun getEarnPointFunctionActCode(type: String?): String? {
        var actCode: String? = null
        if (mPointActList != null) {
            // The first activity whose type matches wins; later matches are ignored.
            for (pointActEntity in mPointActList!!) {
                if (pointActEntity.type == type) {
                    actCode = pointActEntity.actCode
                    break
                }
            }
        }
        return actCode
    }

    /**
     * 去掉不显示的活动
     * @param earnPointFunctionList
     * @return
     */
    fun addShowFunctionList(earnPointFunctionList: List<EarnPointBean>?): List<EarnPointBean> {
        // Always returns a new list; null input gives an empty list.
        val showEarnPointFunctionList: MutableList<EarnPointBean> = ArrayList()
        if (earnPointFunctionList != null) {

            for (earnPointFunction in earnPointFunctionList) {
                if (isShowEarnPointItemFunction(
                            earnPointFunction
                    )
                ) {
                    showEarnPointFunctionList.add(earnPointFunction)
                }
            }
        }
        return showEarnPointFunctionList
    }

    /**
     * 根据活动类型判断需不需要显示
     */
    private fun isShowEarnPointItemFunction(earnPoint: EarnPointBean): Boolean {
        // Entries needing activity data show only if a loaded activity has the same type. Before
        // the fetch succeeds, mPointActList is null, so they stay hidden; other entries always
        // show.
        if (earnPoint.queryActList == true) {
            if (mPointActList != null) {
                for (pointActEntity in mPointActList!!) {
                    if (pointActEntity.type == earnPoint.type) {
                        return true
                    }
                }
            }
        } else {
            return true
        }
        return false
    }

}
