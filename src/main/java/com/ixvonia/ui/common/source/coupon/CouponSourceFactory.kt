/*
 * Pages one status of the user's coupons from PersonalRepository for the paging library. The
 * factory posts each new source to sourceLiveData, so observers can reach its networkState,
 * initialLoad and retryAllFailed. Pages are numbered from 1. loadInitial asks for page 1 and
 * offers page 2 next only when a full page came back, and loadAfter asks for params.key and moves
 * on by one. A failed load leaves a closure behind that retryAllFailed runs once.
 */
package com.ixvonia.ui.common.source.coupon

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import com.ixvonia.sdk.client.bss.entity.response.coupon.CouponData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.PersonalRepository
import com.ixvonia.ui.common.source.SourceTransform

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each create builds a fresh coupon source, as the paging library needs after every invalidation.
 */
class CouponSourceFactory(
    private val user: UserBean,
    private val personalRepository: PersonalRepository,
    private val pageSize: Int,
    private val status: String?,
    private val transform: SourceTransform<List<CouponData>>?
) : DataSource.Factory<Int, CouponData>() {
    /**
     * postValue can be called from any thread, and observers receive the latest source after each
     * invalidation.
     */
    val sourceLiveData = MutableLiveData<PageKeyCouponDataSource>()

    override fun create(): DataSource<Int, CouponData> {
        val source = PageKeyCouponDataSource(user, personalRepository, pageSize, status, transform)
        sourceLiveData.postValue(source)
        return source
    }
}

/**
 * Pages of the user's coupons; every page passes through transform before it reaches the list.
 */
class PageKeyCouponDataSource(
    private val user: UserBean,
    private val personalRepository: PersonalRepository,
    private val pageSize: Int,
    private val status: String?,
    private val transform: SourceTransform<List<CouponData>>?
) : PageKeyedDataSource<Int, CouponData>() {
    /**
     * Holds the last failed load as a closure; each success clears it, so a retry never repeats a
     * load that has since worked.
     */
    private var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()

    fun retryAllFailed() {
        // Cleared before running, so a retry that fails again stores its own new closure.
        val prevRetry = retry
        retry = null
        // The retry runs in a GlobalScope coroutine, which no lifecycle cancels.
        prevRetry?.let { GlobalScope.launch { it.invoke() } }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CouponData>) {
        initialLoad.postValue(NetworkState.loading())
        networkState.postValue(NetworkState.loading())
        // A missing user id or token is sent as an empty string.
        personalRepository.queryPromotionPage(user.userId ?: "", user.accessToken ?: "", 1, pageSize, status,
            { list ->
                retry = null
                // The next-page test uses the raw list size, not the mapped one: with pageSize 20,
                // 20 coupons and a transform that keeps 15, page 2 is still requested.
                val mapped = transform?.map(list ?: emptyList()) ?: list ?: emptyList()
                // Empty is judged on the mapped list, so a page the transform empties shows the
                // empty state.
                if (mapped.isEmpty()) {
                    initialLoad.postValue(NetworkState.empty())
                    networkState.postValue(NetworkState.empty())
                } else {
                    initialLoad.postValue(NetworkState.success())
                    networkState.postValue(NetworkState.success())
                }
                // A short first page means there is nothing further to load.
                callback.onResult(mapped, null, if ((list?.size ?: 0) < pageSize) null else 2)
            },
            { error ->
                retry = { loadInitial(params, callback) }
                // Both states carry the error, so the first-load view and the list footer can show
                // it.
                initialLoad.postValue(NetworkState.error(error?.msg, error))
                networkState.postValue(NetworkState.error(error?.msg, error))
            })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CouponData>) {
        networkState.postValue(NetworkState.loading())
        // params.key is the page number handed over by the previous onResult.
        personalRepository.queryPromotionPage(user.userId ?: "", user.accessToken ?: "", params.key, pageSize, status,
            { list ->
                retry = null
                networkState.postValue(NetworkState.success())
                val mapped = transform?.map(list ?: emptyList()) ?: list ?: emptyList()
                // With pageSize 20 and key 3, 20 coupons give next key 4, and 7 coupons give null,
                // which ends paging.
                callback.onResult(mapped, if ((list?.size ?: 0) < pageSize) null else params.key + 1)
            },
            { error ->
                retry = { loadAfter(params, callback) }
                networkState.postValue(NetworkState.error(error?.msg, error))
            })
    }

    /**
     * Pages only grow forward, so nothing is loaded before the first page.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CouponData>) {
    }
}
