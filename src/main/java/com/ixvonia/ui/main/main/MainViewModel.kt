package com.ixvonia.ui.main.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.banner.BannerBean
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseMessageViewModel
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.BannerRepository
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.MessageRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : BaseMessageViewModel() {

    override fun start() {
    }

    private val bannerRepository = BannerRepository()

    private val deviceRepository = DeviceRepository()

    /**
     * 当前设备
     */
    var mCurrentDevice: DeviceBean? = null

    /**
     * 首页小红点变化通知
     */
    val homeMessageRedPoint: LiveData<Int> =
        UserRepository().userLiveData().switchMap {
            ULog.d("homeMessageRedPoint user = $it")
            MessageRepository().queryUnReadMessageCount(it)
        }

    val deviceLiveData = UiDataBase.getInstance().deviceDao().queryDeviceLiveData()

    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * 首页商品列表的UI数据
     */
    val mSaleList: MutableLiveData<List<SalesBean>> = MutableLiveData()
    private val mSalesRepository = SalesRepository()

    init {
        // Banner queries start at construction, so the banner LiveData can be filled before the
        // first refresh().
        refreshBanner()
    }

    /**
     * 更新设备信息
     */
    fun updateDevice(device: DeviceBean) {
        // Runs on the IO dispatcher and is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            deviceRepository.updateDevice(device)
        }
    }

/////////////////// 首页顶部 Banner////////////////////////////////////////////
    /**
     * 首页顶部 Banner
     */
    fun getBanner(): LiveData<List<BannerBean>> {
        return bannerRepository.createMainBannerLiveData()
    }

    /**
     * 首页中间 Banner
     */
    fun getHomeCenterBannerBanner(): LiveData<List<BannerBean>> {
        return bannerRepository.createHomeCenterBannerLiveData()
    }

    private fun refreshBanner() {
        bannerRepository.queryBanner(
            positionCode = "banner_front_page_recommend", //首页顶部 Banner
        )
        bannerRepository.queryBanner(
            positionCode = "home_center_banner", //首页中间 Banner
        )
        bannerRepository.queryBanner(
            positionCode = "profile_center_banner", //个人中心中间 Banner
        )
    }

/////////////////// 商品区////////////////////////////////////////////

    fun refresh() {
        refreshBanner()
        // A manual refresh shows the loading indicator; other callers default to a silent reload.
        refreshHotRecommendList(true)
    }

    /**
     *  刷新首页商品区，为热卖好物
     */
    fun refreshHotRecommendList(showLoading: Boolean = false){
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                showLoading()
            }
            // The user and guest data are read inside the IO coroutine because they come from
            // database queries.
            val loginUser = UiDataBase.getInstance().userDao().query()
            val guestOrg = MyApplication.getInstance().backgroundManager.getGuestOrgInfo()
            val lastLoginUser = UiDataBase.getInstance().lastUserDao().query()
            val sectionId = SectionRepository().getSectionId("home_recommend")
            // 关闭上一次的查询
            mSalesRepository.close()
            // The device type filter comes from mCurrentDevice at launch time; a null device sends
            // a null type.
            mSalesRepository.queryHomeRecommendOfferList(
                user = loginUser,
                guest = guestOrg,
                lastUserBean = lastLoginUser,
                perPageCount = 1000,
                terminalType = mCurrentDevice?.type,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE, // 列表需要图片
                success = {
                    mSaleList.value = it
                    refreshLiveData.value = true
                    dismissLoading()
                },
                error = {
                    ULog.e("queryHomeRecommendOfferList fail: $it")
                    if(mSaleList.value.isNullOrEmpty()){
                        mSaleList.value = emptyList()
                    }
                    refreshLiveData.value = false
                    dismissLoading()
                },
                accessToken =  loginUser?.accessToken ?: "",
                section_id = sectionId
            )
        }
    }

    /**
     * 点击进入商品详情
     */
    fun click2GoodDetail(saleGood: SalesBean) {
        TheRouter.build(MyApplication.getInstance().routeManager.goodsDetailActivity)
            .withParcelable(
                "sales", saleGood
            )
            .withString(
                "pay_imei", getDeviceImei()
            )
            .withString(
                "view_referrer", "home"
            )
            .navigation()
    }

    private fun getDeviceImei(): String? {
        // The "all" pseudo-device maps to null, so the detail page gets no pay_imei rather than
        // the literal "all".
        return if (mCurrentDevice?.imei?.equals("all") == true) {
            null
        } else {
            mCurrentDevice?.imei
        }
    }


}
