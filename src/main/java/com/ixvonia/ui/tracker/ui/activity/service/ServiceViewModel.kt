/*
 * Loads service data for one device, identified by mImei, and publishes each result through
 * LiveData for the screen to observe. Each query runs on Dispatchers.IO and calls a repository
 * that reports back through success and error callbacks. If mImei is null, the launched coroutine
 * does no work. mScene picks both the filter map and the section id for the package query.
 * Failures either update mNetworkState or appear as toasts.
 */
package com.ixvonia.ui.tracker.ui.activity.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.app_core.toast.showToast
import com.ixvonia.log.ULog
import com.ixvonia.sdk.service.bss.entity.response.UserServiceListEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.SectionRepository
import com.ixvonia.ui.common.repository.TrackerRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServiceViewModel:BaseViewModel() {
    private val mTrackerRepository = TrackerRepository()
    private val mSalesRepository = SalesRepository()
    private val mOrderRepository by lazy { OrderRepository() }
    /**
     * Only "PET", "ITEM" and "HUMAN" are recognised. Any other value, including null, sends no
     * filter map and no section id with the package query.
     */
    var mScene: String? = null
    var mImei: String? = null
    val mSalesList by lazy { MutableLiveData<List<SalesBean>>() }
    val mUpgradeSalesList by lazy { MutableLiveData<List<SalesBean>>() }
    //当前用户服务信息
    val mCurrentUserServiceList = MutableLiveData<UserServiceListEntity>()
    var mNetworkState = MutableLiveData<NetworkState>()
    val mUpgradeGoods = MutableLiveData<SalesBean>()

    override fun start() {

    }

    /**
     * Starts both queries in parallel without waiting for either. Only queryServicePackage calls
     * showLoading, but both queries call dismissLoading when they finish.
     */
    fun refresh(){
        queryServicePackage()
        queryUserServiceList()
    }

    /**
     * Results go to mSalesList. Errors go through dealNetThrowable rather than a toast, so a
     * network failure here can show up as a screen state.
     */
    private fun queryServicePackage(){
        showLoading()

        viewModelScope.launch(Dispatchers.IO){

            mImei?.let {
                mTrackerRepository.queryTrackerPackageList(it,getTrackerPackageExtendValueMap(mScene),getSectionId(),
                    success = {
                        mSalesList.value = it
                        dismissLoading()
                    },
                    error = {
                        dismissLoading()
                        dealNetThrowable(it)
                    })
            }

        }

    }

    /**
     * Maps the scene to a page uid, then resolves that uid through SectionRepository. For example,
     * "PET" gives "pet_device_scene_page", which is then looked up. An unknown scene returns null
     * and skips the lookup entirely.
     */
    private fun getSectionId(): String?{
        var uid: String? = null
        when (mScene) {
            "PET" -> {//宠物
                uid = "pet_device_scene_page"
            }
            "ITEM" -> {//物品
                uid = "item_device_scene_page"
            }
            "HUMAN" -> {//关爱
                uid = "human_device_scene_page"
            }
        }

        return if (uid.isNullOrEmpty()) null else SectionRepository().getSectionId(uid)

    }

    /**
     * Sends the user, the guest organisation info and the locally stored device type along with
     * the IMEI. terminalType is null when the device is not in the local store. Errors show a
     * toast only and never change mNetworkState.
     */
    fun queryUpgradeServicePackage() {
        showLoading()

        viewModelScope.launch(Dispatchers.IO){
            val userBean = UserRepository().user()
            mImei?.let { imei ->
                val locationDeviceBean = DeviceRepository().queryLocalDeviceInfo(imei)
                val guestInfo = MyApplication.instance.backgroundManager.getGuestOrgInfo()
                mSalesRepository.queryUpgradeOffer(userBean, guest=guestInfo,imei = imei,
                    terminalType = locationDeviceBean?.type,
                    goodsExtendAttrs =  arrayOf("detailRemark","listImage","hideMccList", "hideFlowSize", "serviceType"),
                    success={
                        mUpgradeSalesList.value = it
                        dismissLoading()
                    },
                    error= { error->
                        dismissLoading()
                        error?.msg?.showToast()
                    })
            }

        }
    }

    /**
     * If there is no stored user, the customer id and the token are sent as empty strings rather
     * than skipping the request.
     */
    fun queryUserServiceList(){
        viewModelScope.launch(Dispatchers.IO){
            val userBean = UserRepository().user()
            mImei?.let {
                mSalesRepository.queryUserServiceList(loginCustomerId = userBean?.userId ?: "",imei = it, goodsExtendAttrs = arrayOf("detailRemark","listImage","hideMccList", "hideFlowSize", "serviceType"),
                    accessToken = userBean?.accessToken ?: "", success = {
                    mCurrentUserServiceList.value = it
                    dismissLoading()
                }, error = {
                    dismissLoading()
                    it?.msg?.showToast()
                })
            }

        }
    }

    /**
     * Each scene turns on one service flag. For example, "HUMAN" gives {"humanService": "1"}, and
     * "ITEM" maps to the locationService key.
     */
    private fun getTrackerPackageExtendValueMap(scene: String?): Map<String,String>?{
        return when(scene){
            "PET" ->{
                mapOf("petService" to "1")
            }
            "HUMAN" ->{
                mapOf("humanService" to "1")
            }
            "ITEM" ->{
                mapOf("locationService" to "1")
            }
            else ->{
                null
            }
        }
    }

    /**
     * A null throwable, or any cause other than ServiceException, sets an error state built from
     * msg.
     */
    internal fun dealNetThrowable(throwable: ResponseThrowable?) {
        // service-side errors are not reported as a network state
        if (throwable?.cause !is ServiceException) {
            mNetworkState.value = NetworkState.error(throwable?.msg, throwable)
        }
    }

    /**
     * Passes upgradeFlag "1" together with the current mImei. On success it posts the salesBean
     * the caller passed in to mUpgradeGoods, so observers continue with that package.
     */
    fun checkAndCancelUpgradeOrder(salesBean: SalesBean){
        viewModelScope.launch(Dispatchers.IO){
            val userBean = UserRepository().user()
            mOrderRepository.checkAndCancelUpgradeOrder(loginCustomerId = userBean?.userId, imei = mImei, upgradeFlag = "1", accessToken = userBean?.accessToken, success = {
                mUpgradeGoods.value = salesBean
            }, error = {
                ULog.i("checkAndCancelUpgradeOrder error:${it}")
                var errInfo: String? = null
                if (it?.cause is ServiceException) {
                    errInfo = (it?.cause as ServiceException).message
                } else  {
                    errInfo = it?.msg
                }
                errInfo?.showToast()
            })
        }

    }

}
