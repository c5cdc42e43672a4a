/*
 * Loads service packages for one device, identified by mImei, and for the scene in mScene, and
 * publishes the results through LiveData fields. mImei must be set before refresh or any query
 * runs; if it is null, each coroutine skips its repository call. The scene string picks both the
 * filter map and the section code sent with the package-list request. Repository callbacks write
 * LiveData and end the loading state, and failures either set mNetworkState or show a toast
 * message.
 */
package com.ixvonia.ui_tracker.ui.common.activity.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServiceViewModel: BaseViewModel() {

    /**
     * Device IMEI passed to the repository queries; when null, the package and service-list
     * queries do nothing after their coroutine starts.
     */
    var mImei: String? = null

    /**
     * Scene key. Only "PET", "ITEM" and "HUMAN" produce a filter map and a section code; any other
     * value, or null, gives null for both.
     */
    var mScene: String? = null

    private val mTrackerRepository = TrackerRepository()

    private val mOrderRepository by lazy { OrderRepository() }

    private val mSalesRepository = SalesRepository()
    //服务套餐数据
    val mSalesList by lazy { MutableLiveData<List<SalesBean>>() }

    //升级套餐数据
    val mUpgradeSalesList by lazy { MutableLiveData<List<SalesBean>>() }

    /**
     * Holds the package list already bound to this device, filled by queryUserServiceList.
     */
    val mCurrentUserServiceList = MutableLiveData<UserServiceListEntity?>()

    /**
     * Receives error state only from the package-list query, through dealNetThrowable.
     */
    var mNetworkState: MutableLiveData<NetworkState> = MutableLiveData()

    /**
     * Set only after checkAndCancelUpgradeOrder succeeds, to the package passed to that call.
     */
    val mUpgradeGoods = MutableLiveData<SalesBean?>()

    override fun start() {
    }

    /**
     * Starts both queries as separate coroutines, so their results arrive in no fixed order and
     * either callback may dismiss the loading indicator.
     */
    fun refresh(){
        // 查询服务套餐列表
        queryServicePackage()
        // 查询该设备下的套餐列表
        queryUserServiceList()
    }

    /**
     * 查询当前设备对于scene的套餐列表
     */
    private fun queryServicePackage() {
        showLoading()
        viewModelScope.launch(Dispatchers.IO){
            // For example, scene "ITEM" yields {locationService=1}, which is sent together with
            // the section id.
            val extendValueMap = getTrackerPackageExtendValueMap(mScene)
            mImei?.run {
                mTrackerRepository.queryTrackerPackageList(
                    this,
                    extendValueMap,
                    getSectionId(),
                    {
                        mSalesList.value = it
                        dismissLoading()
                    },
                    {
                        dismissLoading()
                        dealNetThrowable(it)
                    }
                )
            }
        }
    }

    /**
     * 根据scene取sectionId
     */
    private fun getSectionId(): String? {
        // Maps the scene to a section code that SectionRepository resolves into an id; for
        // example, "PET" becomes "pet_device_scene_page".
        val sectionCode = when (mScene) {
            "PET" -> {
                "pet_device_scene_page"
            }
            "ITEM" -> {
                "item_device_scene_page"
            }
            "HUMAN" -> {
                "human_device_scene_page"
            }
            else -> null
        }
        // Only a known scene reaches the lookup, so unknown scenes send a null section id.
        if (sectionCode.isNullOrEmpty().not()) {
            return SectionRepository().getSectionId(sectionCode.toString())
        }
        return null
    }

    /**
     * 查询当前设备下是否有可升级至当前scene的套餐
     */
    fun queryUpgradeServicePackage(){
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // The user may be null; its value is passed on as it is.
            val user = UserRepository().user()
            mImei?.let {
                val device = DeviceRepository().queryLocalDeviceInfo(it)
                // The guest organization config is sent along with the user to fetch upgrade
                // offers.
                val orgConfig = BaseApplication.getInstance().backgroundManager.getGuestOrgInfo()
                mSalesRepository.queryUpgradeOffer(
                    user,
                    orgConfig,
                    imei = it,
                    terminalType = device?.type,
                    goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
                    success = { salesData ->
                        mUpgradeSalesList.value = salesData
                        dismissLoading()
                    },
                    error = {
                        dismissLoading()
                        it?.msg?.showToast()
                    }
                )
            }
        }
    }

    /**
     * 查询当前设备的套餐列表
     */
    fun queryUserServiceList(){
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserRepository().user()
            mImei?.let {
                // A missing user yields an empty userId and accessToken instead of skipping the
                // call.
                mSalesRepository.queryUserServiceList(
                    user?.userId ?: "",
                    imei = it,
                    goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
                    accessToken = user?.accessToken ?: "",
                    success = { salesData ->
                        mCurrentUserServiceList.value = salesData
                        dismissLoading()
                    },
                    error = {
                        dismissLoading()
                        it?.msg?.showToast()
                    }
                )
            }
        }
    }

    /**
     * 从scene中取关键字的Map
     */
    private fun getTrackerPackageExtendValueMap(scene: String?): Map<String, String>? {
        // Returns a single-entry map keyed by the scene's service name; unmatched scenes give
        // null, so the request carries no filter.
        return when (scene) {
            "PET" -> {
                mapOf("petService" to "1")
            }
            "ITEM" -> {
                mapOf("locationService" to "1")
            }
            "HUMAN" -> {
                mapOf("humanService" to "1")
            }
            else -> null
        }
    }

    /**
     * A ResponseThrowable whose cause is a ServiceException leaves mNetworkState untouched; any
     * other error, including null, posts an error state with its msg.
     */
    private fun dealNetThrowable(it: ResponseThrowable?) {
        // ServiceException 不更新网络状态
        if (it?.cause is ServiceException) {
        } else {
            mNetworkState.value = NetworkState.error(it?.msg, it)
        }
    }

    fun checkAndCancelUpgradeOrder(salesBean: SalesBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val user = UserRepository().user()
            // The user id, the token and mImei are all passed even when null, unlike in the other
            // queries.
            mOrderRepository.checkAndCancelUpgradeOrder(
                user?.userId,
                mImei,
                "1",
                user?.accessToken,
                {
                    mUpgradeGoods.value = salesBean
                },
                {
                    ULog.i("checkAndCancelUpgradeOrder error:" + it)
                    var msg: String? = null
                    // Prefers the message of a ServiceException cause over the throwable's own
                    // msg; a null message shows no toast.
                    if (it?.cause is ServiceException) {
                        msg = it.cause?.message
                    } else {
                        msg = it?.msg
                    }
                    msg?.showToast()
                }
            )
        }
    }
}
