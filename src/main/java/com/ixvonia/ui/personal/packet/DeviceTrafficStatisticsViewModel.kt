/*
 * Drives the device traffic statistics page: refresh asks the repository for a paged listing of
 * daily flow records for the stored device's IMEI, reshapes each loaded page into chart rows, and
 * publishes the listing through repoResult. networkState, refreshState and orders follow
 * repoResult via switchMap. setDeviceInfo must run first, since refresh reads the IMEI from
 * deviceInfo and sends null when it is unset.
 */
package com.ixvonia.ui.personal.packet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.PagedList

import com.ixvonia.log.ULog
import com.ixvonia.sdk.client.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.source.SourceTransform

import java.util.Date

/**
 * 流量统计页ViewModel
 */
class DeviceTrafficStatisticsViewModel : BaseViewModel() {

    val personalRepository = PersonalRepository()
    val userRepository = UserRepository()
    internal val deviceInfo: MutableLiveData<DeviceBean> = MutableLiveData()

    var repoResult = MutableLiveData<PagingListing<FlowDetailDayEntity>>()
    var hasItem = MutableLiveData<Boolean>()
    var hasItemInEnd = MutableLiveData<Boolean>()

    var networkState: LiveData<com.ixvonia.ui.common.base.view_status.NetworkState>? = null

    // 下拉加载状态
    var refreshState: LiveData<com.ixvonia.ui.common.base.view_status.NetworkState>? = null

    var orders: LiveData<PagedList<FlowDetailDayEntity>>? = null

    // 下拉刷新
    var refresh: (() -> Unit)? = null

    override fun start() {

    }


    fun refresh(startDate: Date) {

        ULog.i("TrafficStatisticsViewModel refreshData， date = ${startDate.time} ,imei = ${deviceInfo.value?.imei}")

        // Every page the transform maps for this listing shares these two values, and each refresh
        // call starts them again.
        var monthCount = 0
        var hasFlow = false
        val listing = personalRepository.postsOfTrafficRemark(31,
                personalRepository, startDate, deviceInfo.value?.imei,
                object : SourceTransform<MutableList<FlowDetailDayEntity>?> {

                    // Changes the page in place: it drops days without flow, then wraps the
                    // remaining days in a line row and a footer row, both copied from the peak
                    // day.
                    override fun map(t: MutableList<FlowDetailDayEntity>?): MutableList<FlowDetailDayEntity>? {

                        var firstItem: FlowDetailDayEntity? = null
                        if (t != null) {
                            if (t.size > 0) {
                                firstItem = t[0]
                            }
                            // Walks backwards so removeAt does not shift the indices still to be
                            // checked; a null dayFlowSize counts as 0.0 and is removed.
                            for (i in t.size - 1 downTo 0) {
                                if ((t[i].dayFlowSize ?: 0.0) <= 0.0) {
                                    t.removeAt(i)
                                }
                            }
                        }

                        if (t != null && t.size > 0) {
                            hasItem.postValue(true)
                            hasFlow = true

                            // 最大流量item
                            var maxItem = t[0]// 取第一个为最大值，基准值
                            t.forEach {
                                it.itemType = 0

                                // Strict greater-than keeps the earliest of equal peaks. Example:
                                // flows 0, 2.5, 4.0, 4.0 become 2.5, 4.0, 4.0 after filtering; the
                                // first 4.0 is the maximum, and the page becomes its type-1 copy,
                                // the three days, then its type-3 copy.
                                if ((it.dayFlowSize ?: 0.0) > (maxItem.dayFlowSize ?: 0.0)) {
                                    maxItem = it
                                }
                            }

                            t.forEach {
                                it.maxFlowInCurrentMonth = maxItem.dayFlowSize
                            }

                            maxItem.copy().apply {
                                itemType = 1 // 竖折线
                                t.add(0, this)
                            }

                            maxItem.copy().apply {
                                itemType = 3 // 尾布局
                                t.add(t.size, this)
                            }
                        } else if (t != null && t.size == 0) {

                            // No day had flow, so copies of the first item taken before filtering
                            // fill positions 0 to 2; a page that arrived empty has a null
                            // firstItem and stays empty.
                            firstItem?.copy()?.apply {
                                itemType = 1 // 竖折线
                                t.add(0, this)
                            }

                            firstItem?.copy()?.apply {
                                itemType = 2 // 无流量头部
                                t.add(1, this)
                            }

                            firstItem?.copy()?.apply {
                                itemType = 3 // 尾布局
                                t.add(2, this)
                            }
                        }

                        // hasItemInEnd is posted only on the sixth transform call, and only if no
                        // page mapped so far had any flow.
                        monthCount++
                        if (monthCount == 6 && !hasFlow) {
                            hasItemInEnd.postValue(true)
                        }
                        return t
                    }
                }
        )

        // postValue is asynchronous, so reset may still read the previous listing's refresh; the
        // assignment after reset replaces it with this listing's.
        repoResult.postValue(listing)
        reset()
        refresh = listing.refresh
    }

    private fun reset() {

        networkState = repoResult.switchMap { it.networkState }

        refreshState = repoResult.switchMap { it.refreshState }

        orders = repoResult.switchMap { it.pagedList }

        refresh = repoResult.value?.refresh
    }

    /**
     * setValue must be called on the main thread; a null device clears the stored device.
     */
    fun setDeviceInfo(device: DeviceBean?) {
        if (device != null) {
            this.deviceInfo.value = device
        } else {
            this.deviceInfo.value = null
            ULog.i("setDeviceInfo is null")
        }
    }
}
