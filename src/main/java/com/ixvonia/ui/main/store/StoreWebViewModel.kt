/*
 * Backs the web store screen by supplying its start URL, a JSON login payload built from the
 * cached user, and helpers that open native screens through ARouter routes taken from the
 * application's route manager. The cached userInfo must be set through updateUser before
 * getLoginMsg runs, or every user field in the payload is null. Suspend helpers run repository and
 * device reads on the IO dispatcher, and homeMessageRedPoint follows the stored user's LiveData to
 * an unread message count.
 */
package com.ixvonia.ui.main.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.service.util.RequestUtil
import com.ixvonia.sdk.utils.AppUtils
import com.ixvonia.sdk.utils.GsonUtils
import com.ixvonia.sdk.utils.SPUtils
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.sdk.db.data.goods.ExclusiveGoodsBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.token.TokenManager
import com.ixvonia.ui.common.util.ImeiUtil
import com.ixvonia.ui.main.mall.bean.LoginMsgBean
import com.ixvonia.ui.main.mall.bean.Regional
import com.ixvonia.ui.main.mall.bean.SingleCountry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class StoreWebViewModel : BaseViewModel() {

    val userRepository = UserRepository()

    /**
     * Cached user that getLoginMsg reads; it stays null until updateUser is called, because
     * initUserInfo only returns the user and does not store it.
     */
    var userInfo: UserBean? = null

    suspend fun initUserInfo() = withContext(Dispatchers.IO) {
        return@withContext userRepository.user()
    }

    suspend fun getLocationIso() = withContext(Dispatchers.IO) {
        // The first stored device's ISO code is uppercased with a fixed English locale so the
        // result does not depend on the phone's locale; when there is no device or no iso2, the
        // country ISO from RequestUtil is used instead.
        val iso = DeviceRepository().queryFirstDevice()?.iso2?.uppercase(Locale.ENGLISH)
        return@withContext iso ?: RequestUtil.getCountryIso()
    }

    fun updateUser(user: UserBean) {
        userInfo = user
    }

    override fun start() {

    }

    fun getUserAgent():String {
        return "xxxx"
    }

    fun getLoginMsg():String{
        val userId = userInfo?.userId
        val accessToken = userInfo?.accessToken
        val userCode = userInfo?.userCode
        val langType = RequestUtil.getLangType()
        val mvnoId = userInfo?.mvnoId
        val orgId = userInfo?.orgId
        val mvnoCode = userInfo?.mvnoCode
        val imei = ImeiUtil.getImei()
        val orgCode = userInfo?.orgCode
        // Reads the home guide flag, which is false when it was never saved, and sends it as
        // userHadGuide.
        val sp = SPUtils.getInstance().getBoolean("sp_home_guide",false)
        val loginMsgBean = LoginMsgBean(
            channelType = "APP", loginCustomerId = userId, access_token = accessToken, userCode =
            userCode, langType = langType, mvnoId = mvnoId, orgId = orgId, mvnoCode = mvnoCode,
            imei = imei, orgCode = orgCode,
            partnerCode = ServiceEnvironment.PARTNER_CODE,
            app_version = AppUtils.getAppVersionName(), userHadGuide = sp
        )
        // Returns the bean as a JSON string for the web page.
        return GsonUtils.toJson(loginMsgBean)
    }
    /**搜索国家或地区*/
    fun toSearchCountry(){
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.mallSearch).navigation()
    }

    /**选择国家或地区*/
    fun toSelectCountry(){
        // Opens the same mallSearch route as toSearchCountry.
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.mallSearch).navigation()
    }

    /**消息中心*/
    fun toMessage(){
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.messageCenterActivity)
            .navigation()
    }

    /**新用户指南*/
    fun toNewUserGuide(){
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.getGuideActivity())
            .navigation()
    }

    /**DIY页面*/
    fun toDIYPage(){
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.diyPackageActivity)
            .navigation()
    }

    /**商城首页*/
    fun getHomeLoadUrl():String{
        val host = ServiceEnvironment.MP_BASE_URL
        ULog.d("WebMallViewModel config host = $host")
        val preStr = if (host.isNullOrEmpty()){"https://h5.example/"} else host
        val loadUrl = "${preStr}webmall/index?streamNo=" + RequestUtil.getStreamNo()
        ULog.d("getHomeLoadUrl loadUrl $loadUrl")
        return loadUrl
    }

    fun toGoodsDetails(goodsCode: String?) {
        ULog.i("toGoodsDetails goodsId = $goodsCode")
        // A null code only logs an error, and no screen is opened.
        if(goodsCode != null){
            ARouter.getInstance().build(MyApplication.getInstance().routeManager.goodsDetailActivity)
                .withString("goods_code",goodsCode).navigation()
        }else{
            ULog.e("toGoodsDetails error, goodsId is null")
        }
    }

    fun toGoodsDetailsWithModel(goodsInfo: String?) {
        ULog.i("toGoodsDetails goodsInfo = $goodsInfo")
        if(goodsInfo != null){
            // goodsInfo is JSON from the page; it is parsed into ExclusiveGoodsBean, tagged with
            // the current language, and converted to a sales bean that is passed as a Parcelable.
            val salesBean = GsonUtils.fromJson(goodsInfo,ExclusiveGoodsBean::class.java)
            salesBean.lang = RequestUtil.getLangType()
            ARouter.getInstance().build(MyApplication.getInstance().routeManager.goodsDetailActivity)
                .withParcelable("sales",salesBean.toSalesBean()).navigation()
        }else{
            ULog.e("toGoodsDetails error, goodsInfo is null")
        }
    }

    fun toSingleCountryAction(singleCountry:SingleCountry?){
        // Type 0 marks a single country and type 1 marks a region; a null argument still
        // navigates, with a null title and area.
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.webMallActivity)
            .withInt("type", 0).withString("title",singleCountry?.countryName)
            .withString("area",singleCountry?.countryCode).navigation()
    }

    fun toRegionalAction(regional:Regional?){
        ARouter.getInstance().build(MyApplication.getInstance().routeManager.webMallActivity)
            .withInt("type", 1).withString("title",regional?.regionName)
            .withString("area",regional?.regionCode).navigation()
    }

    fun login(){
        viewModelScope.launch {
            val userRepository = UserRepository()
            // Reads the user again from the repository instead of using userInfo; showLoading runs
            // after this read, and both callbacks passed to handleToken dismiss the loading state.
            val userBean = userRepository.user()
            showLoading()
            TokenManager.getInstance().handleToken(
                userBean?.accessToken,
                null,
                {
                    dismissLoading()
                },{
                    dismissLoading()
                })
        }
    }
    val homeMessageRedPoint: LiveData<Int> =
        UserRepository().userLiveData().switchMap {
            ULog.d("homeMessageRedPoint user = $it")
            MessageRepository().queryUnReadMessageCount(it)
        }
}
