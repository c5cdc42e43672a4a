/*
 * Loads the user's data packets (goods) for a device and publishes them as MyPacketData, grouped
 * by item view type. refresh resolves the user on an IO coroutine, queries GoodsRepository with
 * the device IMEI and drops items rejected by filter. It then passes the rest to
 * processMyPacketData, which regroups them on the Default dispatcher and appends a footer;
 * failures go to postErrorData instead. Both paths post to myPacketDataLiveData, while
 * refreshState goes from loading to success or error. deviceInfo, set through setDeviceInfo,
 * supplies both the IMEI and the device handed to the adapter.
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
import com.ixvonia.ui.personal.data.MyPacketData
import io.reactivex.Observable
import io.reactivex.observables.GroupedObservable
import java.net.ConnectException
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class UnlinkDevicePacketViewModel :BaseViewModel(),IPacket{
    val goodsRepository = GoodsRepository()
    private val userRepository = UserRepository()
    /**
     * Fetched lazily on the first refresh and reused by later ones while it stays non-null.
     */
    var user:UserBean? = null
    val myPacketDataLiveData = MutableLiveData<MyPacketData>()
    val refreshState = MutableLiveData<NetworkState>()
    /**
     * Written only in setDeviceInfo and read by refresh for the IMEI and by processMyPacketData
     * for the adapter.
     */
    private val deviceInfo = MutableLiveData<DeviceBean>()

    override fun start() {
    }

    override fun updateTopPackage(
        relationId: String?,
        goodsType: String?,
        success: ((Any?) -> Unit)?,
        error: ((ResponseThrowable?) -> Unit)?
    ) {
    }

    override fun refresh() {
        // A null IMEI is only logged. The query still runs with it.
        val deviceImei = deviceInfo.value?.imei
        if (deviceImei == null){
            ULog.i("deviceImei is null")
        }
        GlobalScope.launch(Dispatchers.IO) {
            // postValue is used because this block runs on the IO dispatcher.
            refreshState.postValue(NetworkState.loading())
            if (user == null) {
                user = UserRepository().user()
            }
            // The local copy lets the null check smart-cast; the mutable property itself could not
            // be smart-cast.
            val user = this@UnlinkDevicePacketViewModel.user
            if (user == null) {
                ULog.d("refresh ,but user is null")
                refreshState.postValue(NetworkState.error("user is null", null))
                return@launch
            }
            // The IMEI captured before launch is passed as is, even when it is null.
            goodsRepository.queryGoods(user.registerCountry
               ,user.userId,user.accessToken.orEmpty()
                ,deviceImei
                ,success = {goodsEntity ->
                    val listOrigin = goodsEntity?.dataList
                    ULog.d("goodsEntity.dataList size = ${listOrigin?.size}")
                    val needRemove = goodsEntity?.dataList?.isEmpty()
                    val filterList = goodsEntity?.dataList?.filter {
                        // Only items accepted by filter are kept; a null dataList leads to an
                        // empty userGoodsList.
                        return@filter filter(it)
                    }
                    ULog.d("filterList size = ${filterList?.size}")
                    val myPacketData = MyPacketData()
                    myPacketData.userGoodsList = filterList?.toMutableList() ?: mutableListOf()

                    processMyPacketData(myPacketData)
                },error = { throwable: ResponseThrowable? ->
                    ULog.i("PacketViewModel goodsRepository.queryGoods error,message = ${throwable?.msg}")
                    postErrorData(throwable)
                    refreshState.postValue(NetworkState.error(throwable?.msg,throwable))
                })

        }
    }

    /**
     * Builds a two-row list. The first is a status row whose itemType depends on the cause: 254
     * for ServiceException, 253 for ConnectException, and 255 otherwise, including a null
     * throwable. A row of type 256 follows it. The caller sets refreshState.
     */
    private fun postErrorData(throwable: ResponseThrowable?){
        val list = mutableListOf<GoodsData>()
        if(throwable?.cause is ServiceException){
            list.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 254))
        }else if(throwable?.cause is ConnectException){
            list.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 253))
        }else{
            list.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 255))
        }
        // One row has always been added by this point, so the type-256 row is always appended.
        if(list.isNotEmpty()){
            list.add(GoodsData(createTime = System.currentTimeMillis(), itemType = 256))
        }
        val data = MyPacketData()
        data.userGoodsList = list
        myPacketDataLiveData.postValue(data)
    }

    /**
     * Removes type-259 items, gives each item the view type GoodsPacketAdapter reports for it and
     * buckets items by that type. It then flattens the buckets in ascending type order and appends
     * one ITEM_TYPE_SIGNAL_51 footer when anything remains.
     */
    private fun processMyPacketData(myPacketData: MyPacketData) {

        GlobalScope.launch(Dispatchers.Default) {

            // This runs before groupBy reassigns itemType, so it tests the type each item arrived
            // with, and it removes items from the list in place.
            removeOut24HoursGoods(myPacketData.userGoodsList as MutableList<GoodsData>)

            val isClickRefresh = false
            // The adapter is built only to compute getItemViewType; with isClickRefresh false,
            // every item gets its own computed type.
            val goodsAdapter = GoodsPacketAdapter(deviceInfo.value,true,isClickRefresh)
            val goodsTypeMapData = mutableMapOf<Int, MutableList<GoodsData>>()
            val itemMutableList = mutableListOf<GoodsData>()
            itemMutableList.addAll(myPacketData.userGoodsList.orEmpty())
            // groupBy writes the computed type into item.itemType and uses it as the group key.
            // fromIterable without a scheduler emits synchronously, so goodsTypeMapData is fully
            // filled once subscribe returns.
            val itemGoodsMapObservable = Observable.fromIterable(itemMutableList).groupBy { item ->
                val itemType: Int = if (isClickRefresh) {
                    GoodsPacketAdapter.ITEM_TYPE_SIGNAL_52
                }else{
                    goodsAdapter.getItemViewType(item)
                }
                item.itemType = itemType
                itemType
            }
            itemGoodsMapObservable.subscribe({ observableMapData: GroupedObservable<Int, GoodsData> ->
                observableMapData.subscribe({ responseData: GoodsData? ->
                    observableMapData.let {
                        // A type seen for the first time gets a new bucket, and later items append
                        // to it in input order. For example, types [3,1,3] for items a, b, c give
                        // {3:[a,c], 1:[b]}.
                        var dataList = goodsTypeMapData[it.key]
                        if (dataList == null) {
                            dataList = mutableListOf()
                            goodsTypeMapData[it.key!!] = dataList
                        }
                        responseData?.let { itData ->
                            ULog.d("itemType = ${itData.itemType} ,strName = ${itData.strName} ,cass = ${itData.javaClass.simpleName}")
                            itData.itemType = it.key!!
                            // Every real item gets its serviceType copied here, while footer rows
                            // get -1.
                            itData.dataPackageServiceType = itData.serviceType
                            dataList.add(itData)
                        }
                    }
                })
            })

            val result = mutableListOf<GoodsData>()
            // The packet list (PacketAdapter) has no heading row to open each group with: no headings, one footer.
            val isAddNew = false
            val id = 0
            // Groups come out in ascending item-type order, with no header (isAddNew is false).
            goodsTypeMapData.toSortedMap().forEach { mutableEntry ->
                if (isAddNew){
                    if(id % 3 == 0){
                        val newData = GoodsData(
                            null, null, null, null,
                            null, createTime = System.currentTimeMillis(), itemType = GoodsPacketAdapter.ITEM_TYPE_SIGNAL_52)
                        result.add(newData)
                    }
                }

                // Continuing the example, {3:[a,c], 1:[b]} sorted by key flattens to [b, a, c].
                result.addAll(mutableEntry.value)
            }

            // An empty result gets no footer, so a fully filtered list is posted empty, still with
            // success.
            if (result.isNotEmpty()) {
                if (isClickRefresh.not()){
                    if (isAddNew){
                        if(result[result.lastIndex].itemType != GoodsPacketAdapter.ITEM_TYPE_SIGNAL_52){
                            result.add(GoodsData(
                                null, null, null, null,
                                null, createTime = System.currentTimeMillis(), dataPackageServiceType = -1, itemType = GoodsPacketAdapter.ITEM_TYPE_SIGNAL_51))
                        }
                    }else{
                        // With isClickRefresh and isAddNew both false, this is the branch taken,
                        // so [b, a, c] becomes [b, a, c, footer].
                        result.add(GoodsData(
                            null, null, null, null,
                            null, createTime = System.currentTimeMillis(), dataPackageServiceType = -1, itemType = GoodsPacketAdapter.ITEM_TYPE_SIGNAL_51))
                    }
                }else{
                    result.add(GoodsData(
                        null, null, null, null,
                        null, createTime = System.currentTimeMillis(), dataPackageServiceType = -1, itemType = GoodsPacketAdapter.ITEM_TYPE_SIGNAL_52))
                }

            }
            myPacketData.userGoodsList = result

            // Success is posted before the data, and both use postValue because this runs on the
            // Default dispatcher.
            refreshState.postValue(NetworkState.success())
            myPacketDataLiveData.postValue(myPacketData)
        }
    }

    // Computes the time 24 hours ago but does not use it; every item of type 259 is removed.
    private fun removeOut24HoursGoods(dataList:MutableList<GoodsData>){
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.HOUR, -24)
        val fewHoursAgo = calendar.timeInMillis
        val iterator = dataList.iterator()
        while (iterator.hasNext()){
            val goodsData = iterator.next()
            // Iterator.remove deletes in place without the ConcurrentModificationException that
            // removing from the list inside a for-each loop would raise.
            if(goodsData.itemType == 259){
                iterator.remove()
            }
        }
    }

    /**
     * Rejects mccFlag BLACK (case-sensitive) and terminalType DSDS (compared ignoring case).
     * Otherwise keeps any status outside the five listed, including a null status; for example,
     * EXPIRE returns false.
     */
    private fun filter(goods:GoodsData) : Boolean{
        if (goods.mccFlag == "BLACK"){
            return false
        }
        if (goods.terminalType.equals("DSDS",true)){
            return false
        }
        if (goods.status != "USE_END"
            && goods.status != "EXPIRE"
            && goods.status != "TRANSFER"
            && goods.status != "UNSUBSCRIBE"
            && goods.status != "INVALID"){
            return true
        }
        return false
    }

    /**
     * A null device is only logged, so the previous deviceInfo stays in place. Setting value
     * requires the main thread.
     */
    fun setDeviceInfo(device: DeviceBean?){
        if (device != null){
            deviceInfo.value = device
        }else {
            ULog.i("setDeviceInfo is null")
        }
    }

}
