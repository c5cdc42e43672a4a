/*
 * Loads one country's offers from SalesRepository, page by page. The first load fetches page 1 at
 * requestedLoadSize and works out the next page number from that size, and later loads fetch
 * pageSize items per page. networkState and initialLoad report loading, success, empty and error
 * to the list views.
 */
package com.ixvonia.ui.common.source.sales

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.SalesRepository
import com.ixvonia.ui.common.source.SourceTransform

/**
 * The offers of one country (and category) page by page; pages are numbered from 1 and each page
 * goes through [transform] before it is shown.
 */
class PageKeySalesDataSource(
    private val iso2: String,
    private val categoryCode: String?,
    private val pageSize: Int,
    private val transform: SourceTransform<List<SalesBean>>?
) : PageKeyedDataSource<Int, SalesBean>() {
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()
    /**
     * Each source has its own repository instance.
     */
    private val salesRepository = SalesRepository()

    /**
     * Without a transform, a page is shown as it was loaded.
     */
    private fun shown(list: List<SalesBean>): List<SalesBean> = transform?.map(list) ?: list

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SalesBean>) {
        initialLoad.postValue(NetworkState.loading())
        networkState.postValue(NetworkState.loading())
        // With requestedLoadSize 60 and pageSize 20, a full 60-item first page gives next page 60
        // / 20 + 1 = 4, since pages 1 to 3 of size 20 are already covered; fewer than 60 items end
        // paging.
        salesRepository.queryOfferList(iso2 = iso2, categoryCode = categoryCode, currentPage = 1,
            perPageCount = params.requestedLoadSize, success = { list ->
                if (list.isNotEmpty()) {
                    // Success or empty is judged on the raw list, before the transform runs.
                    initialLoad.postValue(NetworkState.success())
                    networkState.postValue(NetworkState.success())
                } else {
                    initialLoad.postValue(NetworkState.empty())
                    networkState.postValue(NetworkState.empty())
                }
                // The first load spans requestedLoadSize / pageSize pages, so the next page
                // follows those.
                val next = if (list.size < params.requestedLoadSize) null else params.requestedLoadSize / pageSize + 1
                callback.onResult(shown(list), null, next)
            }, error = { error ->
                initialLoad.postValue(NetworkState.error(error?.msg, error))
                networkState.postValue(NetworkState.error(error?.msg, error))
            })
    }

    /**
     * With pageSize 20 and key 4, 20 offers give next key 5, and fewer give null, which ends
     * paging.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SalesBean>) {
        salesRepository.queryOfferList(iso2 = iso2, categoryCode = categoryCode, currentPage = params.key,
            perPageCount = pageSize, success = { list ->
                networkState.postValue(NetworkState.success())
                callback.onResult(shown(list), if (list.size < pageSize) null else params.key + 1)
            }, error = { error ->
                networkState.postValue(NetworkState.error(error?.msg, error))
            })
    }

    /** Pages only grow forward. */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SalesBean>) {}
}
