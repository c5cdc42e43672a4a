/*
 * Loads the user's package list and publishes it through two LiveData streams, one for the list
 * and one for the loading state. refresh works in an IO coroutine: it resolves the user, asks
 * goodsRepository for the offer list and filters it, then asks usingGoodsRepository for the goods
 * in use and merges both into one MyPacketData. If either request fails, the list becomes a single
 * placeholder entry whose itemType depends on the failure cause. setDeviceInfo supplies the device
 * identifier that refresh reads first.
 */
package com.ixvonia.ui.personal.packet

import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.exception.ServiceException
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.UsingGoodsRepository
import com.ixvonia.ui.personal.data.MyPacketData
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ExpiryPacketViewModel : BaseViewModel() {


    /**
     * Once loaded, the user is cached here and reused by every later refresh, so a different
     * account is only picked up if this is set back to null.
     */
    var user : UserBean? = null
    val goodsRepository = GoodsRepository()
    val usingGoodsRepository = UsingGoodsRepository()

    val myPacketDataLiveData = MutableLiveData<MyPacketData>()
    val refreshState = MutableLiveData<NetworkState>()

    override fun start() {
        refresh()
    }

    fun refresh() {
        // Read before the coroutine starts: a set device's imei wins, and mIemi is used only when
        // no device was set or its imei is null.
        val iemi = deviceInfo.value?.imei ?: mIemi
        GlobalScope.launch(Dispatchers.IO ) {
            refreshState.postValue(NetworkState.loading())
            if (user == null) {
                user = UserRepository().user()
            }
            val currentUser = user
            if (currentUser == null) {
                ULog.d("refresh ,but user is null")
                refreshState.postValue(NetworkState.error("user is null", null))
                return@launch
            }
            val country = currentUser.registerCountry
            val userId = currentUser.userId
            // A missing token is sent as an empty string rather than stopping the refresh.
            val accessToken = currentUser.accessToken ?: ""

            // The using-goods query is nested in this success callback, so it runs only after the
            // offer list arrives and can capture filterList.
            goodsRepository.queryUserOfferList(
                "1",
                country,
                userId,
                accessToken,
                iemi,
                null,
                goodsExtendAttrs = arrayOf("hideMccList", "hideFlowSize", "serviceType"),
                success = {
                    ULog.d("goodsEntity.dataList size = ${it?.dataList?.size}")
                    if (it?.dataList?.isEmpty() == true) {
                    }

                    val filterList = it?.dataList?.filter { filter(it) }
                    ULog.d("filterList size = ${filterList?.size}")

                    usingGoodsRepository.queryUsingGoodsInfoWithoutDb(
                        iemi,
                        success = {
                            ULog.i("usingGoodsBean = ${it}")
                            val myPacketData = MyPacketData()
                            myPacketData.usingGoods = it
                            myPacketData.userGoodsList = filterList?.toMutableList() ?: mutableListOf()

                            processMyPacketData(myPacketData)
                        },error = {
                            ULog.i("PacketViewModel usingGoodsRepository.queryUsingGoodsInfo error,message = ${it?.msg}")
                            refreshState.postValue(NetworkState.error(it?.msg, it))
                            postErrorData(it)
                        }
                    )
                },
                error = {
                    ULog.i("PacketViewModel goodsRepository.queryGoods error,message = ${it?.msg}")
                    postErrorData(it)
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                }
            )

        }
    }

    // Posts a single placeholder entry whose item type tells the kind of failure
    private fun postErrorData(it: ResponseThrowable?) {
        val userGoodsList = mutableListOf<GoodsData>()
        // Causes are checked in order: ServiceException gives 254, ConnectException or
        // HttpException gives 253, and anything else, including a null throwable, gives 255.
        if (it?.cause is ServiceException) {
            val currentTimeMillis = System.currentTimeMillis()
            userGoodsList.add(GoodsData(createTime = currentTimeMillis, itemType = 254))
        } else if (it?.cause is ConnectException || it?.cause is HttpException) {
            val currentTimeMillis = System.currentTimeMillis()
            userGoodsList.add(GoodsData(createTime = currentTimeMillis, itemType = 253))
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            userGoodsList.add(GoodsData(createTime = currentTimeMillis, itemType = 255))
        }
        val data = MyPacketData()
        // With usingGoods null, the observer gets no package in use alongside the placeholder.
        data.usingGoods = null
        data.userGoodsList = userGoodsList
        myPacketDataLiveData.postValue(data)
    }

    private fun processMyPacketData(myPacketData: MyPacketData) {
        GlobalScope.launch(Dispatchers.Default) {
            // A null list and an empty one are both replaced by the single placeholder.
            if (myPacketData.userGoodsList.isNullOrEmpty()) {
                // No expired package: the adapter's empty row (TYPE_EMPTY) says so
                myPacketData.userGoodsList = mutableListOf(GoodsData(createTime = System.currentTimeMillis(), itemType = 252))
            }
            // Success state is posted before the data, so observers see the state change first.
            refreshState.postValue(NetworkState.success())
            myPacketDataLiveData.postValue(myPacketData)
        }
    }

    private fun filter(goods: GoodsData): Boolean {
        // Returning false drops the goods; a BLACK mccFlag drops it whatever its terminal type.
        if (goods.mccFlag == "BLACK") {
            return false
        }
        // The comparison ignores case, so "dsds" is dropped as well.
        return !goods.terminalType.equals("DSDS", true)
    }

    var mIemi: String? = null
    private val deviceInfo = MutableLiveData<DeviceBean?>()

    /**
     * A non-null device only updates deviceInfo and leaves mIemi as it was. A null device stores
     * iemi, but an earlier device still takes precedence in refresh. Setting value on LiveData
     * must happen on the main thread.
     */
    fun setDeviceInfo(device: DeviceBean?, iemi: String?) {
        if (device != null) {
            this.deviceInfo.value = device
        } else {
            mIemi = iemi
        }
    }
}
