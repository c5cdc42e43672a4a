/*
 * Pages a device's daily data use month by month for the paging library. The factory builds a
 * fresh PageKeyTrafficRemarkDataSource on each create and posts it, so the screen can watch that
 * source's networkState and initialLoad and call retryAllFailed on it. Each load turns its key
 * into a month's date range, asks PersonalRepository for those days, and either hands the page to
 * the paging callback or stores a retry of itself.
 */
package com.ixvonia.ui.common.source.traffic

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import com.ixvonia.sdk.client.bss.entity.response.FlowDetailDayEntity
import com.ixvonia.sdk.exception.ResponseThrowable
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.source.SourceTransform

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.Calendar
import java.util.Date

/**
 * Each create builds a fresh traffic source, as the paging library needs after every invalidation.
 */
class TrafficRemarkSourceFactory(
    private val personalRepository: PersonalRepository,
    private val pageSize: Int,
    private val startDate: Date,
    private val imei: String?,
    private val transform: SourceTransform<MutableList<FlowDetailDayEntity>?>?
) : DataSource.Factory<Int, FlowDetailDayEntity>() {
    val sourceLiveData = MutableLiveData<PageKeyTrafficRemarkDataSource>()

    override fun create(): DataSource<Int, FlowDetailDayEntity> {
        val source = PageKeyTrafficRemarkDataSource(personalRepository, pageSize, startDate, imei, transform)
        sourceLiveData.postValue(source)
        return source
    }
}

/**
 * The device's daily data use a month a page: the month of startDate first, then each month
 * before it (the key counts the months back). A month the server has no days for ends the list.
 * Every page passes through transform before it reaches the list.
 */
class PageKeyTrafficRemarkDataSource(
    private val personalRepository: PersonalRepository,
    private val pageSize: Int,
    private val startDate: Date,
    private val imei: String?,
    private val transform: SourceTransform<MutableList<FlowDetailDayEntity>?>?
) : PageKeyedDataSource<Int, FlowDetailDayEntity>() {
    /**
     * Holds the last failed load for retryAllFailed; any successful month clears it.
     */
    private var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()

    fun retryAllFailed() {
        val prevRetry = retry
        // Cleared before launching, so a second call cannot rerun the same load.
        retry = null
        // Reruns in GlobalScope, off the caller's thread; the rerun load posts its own states.
        prevRetry?.let { GlobalScope.launch { it.invoke() } }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FlowDetailDayEntity>) {
        initialLoad.postValue(NetworkState.loading())
        networkState.postValue(NetworkState.loading())
        // Key 0 is startDate's own month.
        loadMonth(0, { days, next ->
            val state = if (days.isEmpty()) NetworkState.empty() else NetworkState.success()
            // The empty check sees the transformed page, so a transform that drops every day shows
            // the empty state even when next is 1.
            initialLoad.postValue(state)
            networkState.postValue(state)
            // A null previous key means the paging library never calls loadBefore.
            callback.onResult(days, null, next)
        }, { error ->
            retry = { loadInitial(params, callback) }
            // retry was set just before, keeping the same params and callback for retryAllFailed.
            initialLoad.postValue(NetworkState.error(error?.msg, error))
            networkState.postValue(NetworkState.error(error?.msg, error))
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FlowDetailDayEntity>) {
        networkState.postValue(NetworkState.loading())
        loadMonth(params.key, { days, next ->
            networkState.postValue(NetworkState.success())
            // next is null after a month with no days, which ends the list.
            callback.onResult(days, next)
        }, { error ->
            retry = { loadAfter(params, callback) }
            networkState.postValue(NetworkState.error(error?.msg, error))
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FlowDetailDayEntity>) {
    }

    /** The days of the month [monthsBack] months before startDate's, and the key of the month before it. */
    private fun loadMonth(monthsBack: Int, loaded: (List<FlowDetailDayEntity>, Int?) -> Unit,
                          failed: (ResponseThrowable?) -> Unit) {
        val month = Calendar.getInstance()
        month.time = startDate
        // Day 1 is set first, so bgTime is the month's first day whatever day startDate falls on.
        month.set(Calendar.DAY_OF_MONTH, 1)
        month.add(Calendar.MONTH, -monthsBack)
        val bgTime = TimeUtils.millis2String(month.timeInMillis, TimeUtils.getDayKeyFormat())
        // getActualMaximum gives that month's length, 28 to 31, so endTime is its last day.
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endTime = TimeUtils.millis2String(month.timeInMillis, TimeUtils.getDayKeyFormat())
        personalRepository.queryFlowDetailDay(imei, bgTime, endTime, pageSize, { days ->
            retry = null
            // Decided on the raw days: key 0 with days gives next 1, key 3 with none gives null.
            val next = if (days.isEmpty()) null else monthsBack + 1
            // A null from transform falls back to the raw days.
            loaded(transform?.map(days) ?: days, next)
        }, failed)
    }
}
