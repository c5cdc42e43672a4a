/*
 * Loads the packages bought for one device and turns the answer into a list of display rows for a
 * list adapter. A caller first stores the device with setDeviceInfo. refresh then reads its imei
 * and calls queryUserServiceList, which runs on the IO dispatcher, fetches the current user and
 * asks the sales repository for that imei's services. Each finished query reports twice:
 * refreshState carries the network state, and mServicePacketLiveData carries the rows. In every
 * path shown, the last row has item type 256.
 */
package com.ixvonia.ui.personal.packet.scene

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonia.log.ULog
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.constants.ServerConstants
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.adapter.packet.PacketBean
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneDevicePacketViewModel :BaseViewModel() {

    var user: UserBean? = null

    val goodsRepository: GoodsRepository = GoodsRepository()

    val usingGoodsRepository: UsingGoodsRepository = UsingGoodsRepository()

    private val mSalesRepository: SalesRepository by lazy {
        SalesRepository()
    }


    /**
     * Gets one success or error state posted per finished query; nothing here posts a loading
     * state.
     */
    val refreshState = MutableLiveData<NetworkState>()

    /**
     * Only setDeviceInfo writes this and only refresh reads it. Because it is written with
     * setValue, setDeviceInfo must run on the main thread.
     */
    private val deviceInfo: MutableLiveData<DeviceBean> = MutableLiveData()

    /**
     * Each emission replaces the whole row list rather than appending to it.
     */
    val mServicePacketLiveData: MutableLiveData<List<PacketBean>> by lazy {
        MutableLiveData()
    }

    override fun start() {
    }

    /**
     * If no device has been stored yet, this only logs, so neither LiveData changes and any
     * pull-to-refresh indicator bound to refreshState gets no new state.
     */
    fun refresh(){
        val deviceImei = deviceInfo.value?.imei
        if (deviceImei == null){
           ULog.i("deviceImei is null")
        }else{
            queryUserServiceList(deviceImei)
        }

    }

    /**
     * Maps the failure cause to one error row plus a trailing 256 row. For example, a cause of
     * ConnectException gives [253, 256], a ServiceException gives [254, 256], and a null throwable
     * falls to the else branch and gives [255, 256]. postValue is used so the background error
     * callback can call this.
     */
    private fun postErrorData(it:ResponseThrowable?){
        val list = arrayListOf<PacketBean>()
        // Pick the error item type by the failure cause
        if (it?.cause is ServiceException){
            list.add(
                PacketBean(
                    userServiceListEntity = null,
                    itemType = 254,
                    System.currentTimeMillis()
                )
            )
        }else if (it?.cause is ConnectException){
            list.add(
                PacketBean(
                    userServiceListEntity = null,
                    itemType = 253,
                    System.currentTimeMillis()
                )
            )
        }else{
            list.add(
                PacketBean(
                    userServiceListEntity = null,
                    itemType = 255,
                    System.currentTimeMillis()
                )
            )
        }
        if (list.isNotEmpty()) {
            list.add(
                PacketBean(
                    userServiceListEntity = null,
                    itemType = 256,
                    System.currentTimeMillis()
                )
            )
        }
        mServicePacketLiveData.postValue(list)
    }


    /**
     * A null device is ignored, so the previously stored device, if any, stays in use.
     */
    fun setDeviceInfo(deviceBean: DeviceBean?) {
        if (deviceBean !=null){
            deviceInfo.value = deviceBean
        }else{
            ULog.i("setDeviceInfo is null")
        }
    }


    /**
     * Query services that the user has purchased
     */
    fun queryUserServiceList(
        imei: String
    ) {
        // Launched on IO so the user lookup and the request start off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // A new UserRepository is made for each query. With no user, the request is still
            // sent, with empty strings for the customer id and the token.
            val userBean = UserRepository().user()
            mSalesRepository.queryUserServiceList(
                loginCustomerId = userBean?.userId ?: "",
                imei = imei,
                goodsExtendAttrs = ServerConstants.GoodsExtendAttrCode.ATTRS_WITH_LIST_IMAGE,
                accessToken = userBean?.accessToken ?: "",
                success = {
                    refreshState.postValue(NetworkState.success())
                    if ((it == null || it.advancedList.isNullOrEmpty()) && (it == null || it.basicList.isNullOrEmpty())) {
                        // This branch runs only when both the advanced and the basic lists are
                        // null or empty, or the whole answer is null. It then shows the 252 row
                        // instead of the data.
                        mServicePacketLiveData.value = listOf(
                            PacketBean(
                                itemType = 252,
                            ),
                            PacketBean(
                                itemType = 256
                            ),
                        )
                    } else {
                        // When either list has items, the whole answer is kept in a single 258
                        // row, followed by the 256 row.
                        mServicePacketLiveData.value = listOf(
                            PacketBean(
                                userServiceListEntity = it,
                                itemType = 258
                            ),
                            PacketBean(
                                itemType = 256
                            ),
                        )
                    }
                },
                error = {
                    refreshState.postValue(NetworkState.error(it?.msg,it))
                    postErrorData(it)
                }
            )
        }
    }

}
