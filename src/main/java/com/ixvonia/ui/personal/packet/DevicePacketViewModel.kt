/*
 * Loads the list of data packages shown for one device and publishes it through LiveData. refresh
 * resolves the user, queries goods for the device IMEI and drops entries rejected by filter. It
 * then queries the goods currently in use, and processMyPacketData marks, codes, sorts and trims
 * the combined list before posting it. Any failed request posts an error state together with a
 * synthetic list built by postErrorData. setDeviceInfo must run before refresh or
 * updateTopPackage, because both read the IMEI from deviceInfo, and a successful updateTopPackage
 * calls refresh again.
 */
package com.ixvonia.ui.personal.packet

import androidx.lifecycle.MutableLiveData
import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.client.bss.entity.GoodsEntity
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
import com.ixvonia.ui.personal.utils.PacketSelectionComparator
import java.net.ConnectException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Work runs in GlobalScope coroutines, so results reach observers only through postValue on the
 * two public LiveData fields and are never returned.
 */
class DevicePacketViewModel : BaseViewModel(), IPacket {

    /**
     * Cached user, loaded on the first refresh or updateTopPackage that finds it null and reused
     * after that; it is assigned from an IO coroutine.
     */
    var user: UserBean? = null
    val goodsRepository = GoodsRepository()
    val usingGoodsRepository = UsingGoodsRepository()
    private val userRepository = UserRepository()

    // 我的流量包数据
    val myPacketDataLiveData = MutableLiveData<MyPacketData>()

    // 结果
    val refreshState = MutableLiveData<NetworkState>()

    /**
     * Written with setValue in setDeviceInfo, so that call has to come from the main thread.
     */
    private val deviceInfo = MutableLiveData<DeviceBean>()

    override fun start() {}

    /**
     * 刷新数据
     */
    override fun refresh() {

        // The IMEI is read on the calling thread before the coroutine starts; a null IMEI is only
        // logged, and both queries still run with imei = null.
        val deviceImei = deviceInfo.value?.imei
        if (deviceImei == null) {
            ULog.i("deviceImei is null")
        }
        GlobalScope.launch(Dispatchers.IO) {
            refreshState.postValue(NetworkState.loading())

            if (user == null) {
                user = UserRepository().user()
            }

            // A local copy of the mutable property lets the null check smart-cast, because the var
            // could otherwise change between check and use.
            val user = this@DevicePacketViewModel.user
            if (user == null) {
                ULog.d("refresh ,but user is null")
                refreshState.postValue(NetworkState.error("user is null", null))
                return@launch
            }

            val registerCountry = user.registerCountry
            val userId = user.userId

            // A missing token is sent as an empty string rather than aborting the request.
            val accessToken: String = user.accessToken ?: ""

            val displayItems = arrayOf(
                "hideMccList", "hideFlowSize", "serviceType"
            )

            // Sent to queryGoods together with the attribute names in displayItems.
            val queryFilterMap: MutableMap<String, String> = mutableMapOf(
                "filterServiceType" to "1", "filterEmergency" to "1"
            )

            // Success path of the goods query, which issues a second request for the in-use goods.
            // The filtered list reaches processMyPacketData only if that second query succeeds;
            // otherwise it is dropped and the error list is posted instead. A null entity gives a
            // null filterList, which becomes an empty mutable list.
            val processGoodsEntity : (GoodsEntity?) -> Unit = { goodsEntity ->
                ULog.d("goodsEntity.dataList size = ${goodsEntity?.dataList?.size}")

                if (goodsEntity == null || goodsEntity.dataList.isEmpty()) {
                }

                val filterList = goodsEntity?.dataList?.filter { goods ->
                    filter(goods)
                }
                ULog.d("filterList size = ${filterList?.size}")

                usingGoodsRepository.queryUsingGoodsInfoWithoutDb(
                    imei = deviceImei,
                    success = {
                        ULog.i("usingGoodsBean = $it")
                        val myPacketData = MyPacketData()
                        myPacketData.usingGoods = it
                        myPacketData.userGoodsList = filterList?.toMutableList() ?: mutableListOf()
                        processMyPacketData(myPacketData)
                    },
                    error = {
                        ULog.i("PacketViewModel usingGoodsRepository.queryUsingGoodsInfo error,message = ${it?.msg}")
                        refreshState.postValue(NetworkState.error(it?.msg, it))
                        postErrorData(it)
                    }
                )
            }

            goodsRepository.queryGoods(
                registerCountry = registerCountry,
                loginCustomerId = userId,
                accessToken = accessToken,
                imei = deviceImei,
                filterValueMap = queryFilterMap,
                goodsExtendAttrs = displayItems,
                success = processGoodsEntity ,
                error = {
                    ULog.i("PacketViewModel goodsRepository.queryGoods error,message = ${it?.msg}")
                    postErrorData(it)
                    refreshState.postValue(NetworkState.error(it?.msg, it))
                }
            )

        }
    }

    /**
     * Builds the list posted on failure, choosing the first item by the type of the cause. For
     * example, a ConnectException cause gives itemTypes [253, 256], and a null throwable falls
     * through to [255, 256].
     */
    private fun postErrorData(it: ResponseThrowable?) {
        val dataList = arrayListOf<GoodsData>()
        if (it?.cause is ServiceException) {
            dataList.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 254))
        } else if (it?.cause is ConnectException) {
            dataList.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 253))
        } else {
            dataList.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 255))
        }
        if (!dataList.isEmpty()) {
            dataList.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 256))
        }
        val myPacketData = MyPacketData()
        myPacketData.usingGoods = null
        myPacketData.userGoodsList = dataList
        myPacketDataLiveData.postValue(myPacketData)
    }

    /**
     * 处理我的流量包排序等
     */
    private fun processMyPacketData(myPacketData: MyPacketData) {
        // Runs on the Default dispatcher and mutates the GoodsData objects in place.
        GlobalScope.launch(Dispatchers.Default) {
            ULog.d("processMyPacketData userGoodsList = ${myPacketData.userGoodsList?.size} ")
            var firstType: String? = null

            // 设置 itemType
            myPacketData.userGoodsList?.forEach {
                // An entry counts as the one in use only if its status is active, its goodsCode
                // matches usingGoods and its createTime is equal too. firstType is then taken from
                // usingGoods and handed to the comparator.
                if (it.status == "VALID"
                    || it.status == "IN_USING"
                    || it.status == "NOT_ACTIVATED"
                ) {
                    if (it.goodsCode == myPacketData.usingGoods?.goodsCode) {
                        if (myPacketData.usingGoods != null && it.createTime == myPacketData.usingGoods!!.createTime) {
                            // 当前正在使用
                            firstType = myPacketData.usingGoods?.goodsType
                            // 设置进行中的状态
                            it.realUsing = true
                        }
                    }
                }
                // Assigns the itemType code: an active entry gets 257 when goodsType is "DISC" and
                // 258 otherwise, and any other status gets 259.
                if (it.status == "VALID" || it.status == "IN_USING" || it.status == "NOT_ACTIVATED") {
                    if (it.goodsType == "DISC") {
                        it.itemType = 257
                    } else {
                        it.itemType = 258
                    }
                } else {
                    it.itemType = 259
                }
            }
            ULog.i("firstType = $firstType")
            // 排序
            myPacketData.userGoodsList?.let {
                // firstType stays null when no entry matched usingGoods.
                Collections.sort(it, PacketSelectionComparator(firstType))
                // The cast holds because refresh builds userGoodsList with toMutableList. Entries
                // coded 259 are removed after sorting.
                removeOut24HoursGoods(it as MutableList<GoodsData>)
            }

            // When removal leaves the list empty, a single entry coded 252 is inserted.
            if (myPacketData.userGoodsList.isNullOrEmpty()) {
                // 无可用套餐
                (myPacketData.userGoodsList as MutableList<GoodsData>).add(
                    GoodsData(
                        createTime = System.currentTimeMillis(),
                        itemType = 252
                    )
                )
            }

            if (!myPacketData.userGoodsList.isNullOrEmpty()) {
                // Copies the first entry of the sorted list with itemType 256 and appends it at
                // the end. For example, [257 A, 258 B] becomes [257 A, 258 B, 256 copy of A].
                myPacketData.userGoodsList?.first()?.copy(itemType = 256)?.let {
                    (myPacketData.userGoodsList as MutableList<GoodsData>).add(it)
                }
            }
            // The success state is posted before the data.
            refreshState.postValue(NetworkState.success())
            myPacketDataLiveData.postValue(myPacketData)
        }
    }

    /**
     * 移除 itemType 为 259 的套餐项
     */
    fun removeOut24HoursGoods(dataList: MutableList<GoodsData>) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.HOUR, -24)
        val compareTime = calendar.timeInMillis
        // Removes entries through the iterator so that deleting during traversal does not throw
        // ConcurrentModificationException.
        dataList.iterator().let { iterator ->
            while (iterator.hasNext()) {
                val goodsData = iterator.next()
                if (goodsData.itemType == 259) {
                    iterator.remove()
                }
            }
        }

    }

    /**
     * Returns true only for goods that pass all three checks. A null terminalType is kept, because
     * "DSDS".equals(null, ignoreCase = true) is false.
     */
    private fun filter(goods: GoodsData): Boolean {

        // mccFlag
        if (goods.mccFlag == "BLACK") {
            return false
        }

        // 如果 terminalType DSDS 则不显示
        if ("DSDS".equals(goods.terminalType, ignoreCase = true)) {
            return false
        }

        // 以下状态不显示
        if (goods.status == "USE_END" ||
            goods.status == "EXPIRE" ||
            goods.status == "TRANSFER" ||
            goods.status == "UNSUBSCRIBE" ||
            goods.status == "INVALID"
        ) {
            return false
        }

        return true
    }

    fun setDeviceInfo(device: DeviceBean?) {
        device?.let {
            // Only a non-null device is stored; passing null leaves the previous device and its
            // IMEI in place.
            deviceInfo.value = it
        } ?: kotlin.run {
            ULog.i("setDeviceInfo is null")
        }
    }

    /**
     * Returns without invoking either callback when relationId is null or empty, or when no user
     * can be loaded. On success it calls refresh before the caller's callback. On error it calls
     * the caller's callback first and then commonProcessError.
     */
    override fun updateTopPackage(
        relationId: String?,
        goodsType: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
        val deviceImei = deviceInfo.value?.imei
        if (deviceImei == null) {
            ULog.i("deviceImei is null")
        }

        if (relationId.isNullOrEmpty()) {
            ULog.i("updateTopPackage  relationId is null")
            return
        }

        GlobalScope.launch(Dispatchers.IO) {

            if (user == null) {
                // Uses the shared userRepository field here, while refresh creates a fresh
                // UserRepository for the same lookup.
                user = userRepository.user()
            }

            user?.let { user ->
                goodsRepository.updateTopPackage(
                    loginCustomerId = user.userId,
                    accessToken = user.accessToken ?: "",
                    relationId = relationId,
                    imei = deviceImei,
                    goodsType = goodsType,
                    success = {
                        refresh()
                        success?.invoke(it)
                    },
                    error = {
                        error?.invoke(it)
                        commonProcessError(it)
                    }
                )
            }
        }
    }

}
