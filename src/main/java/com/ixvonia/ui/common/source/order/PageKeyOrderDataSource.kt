/*
 * Loads order lists one page at a time from OrderRepository for the Paging library, with page keys
 * that start at 1. Each load reports its progress through networkState, and the first load also
 * reports through initialLoad, so a screen can show loading, success, empty or error. A failed
 * load saves a closure that repeats the same request with the same callback, and retryAllFailed
 * runs that closure once.
 */
package com.ixvonia.ui.common.source.order

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.source.IDataSource

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageKeyOrderDataSource(
    private val user: UserBean?,
    private val orderRepository: OrderRepository,
    private val pageSize: Int,
    private val orderStatusList: List<String>?
) : PageKeyedDataSource<Int, OrderData>(),IDataSource{
    /**
     * Holds the last failed load and is set only in the error callbacks.
     */
    private var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()

    fun retryAllFailed() {
        val prevRetry = retry
        // Cleared before the closure runs, so a second call does nothing unless that retry fails
        // again and stores a new one.
        retry = null
        prevRetry?.let {
            // GlobalScope runs the retry off the caller's thread, and the loads touch LiveData
            // only through postValue, which accepts values from any thread.
            GlobalScope.launch {
                it.invoke()
            }
        }
    }


    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OrderData>) {
        initialLoad.postValue(NetworkState.loading())
        networkState.postValue(NetworkState.loading())
        println("PageKeyOrderDataSource loadInitial size ===: ${params.requestedLoadSize} ")
        orderRepository.queryDefaultOrderList(user?.accessToken ?: "",
            user?.userId ?: "",
            user?.userCode,
            1,
            params.requestedLoadSize,
            orderStatusList,
            {resultList->
                        if(!resultList.isNullOrEmpty()){
                            initialLoad.postValue(NetworkState.success())
                            networkState.postValue(NetworkState.success())
                            // The first page is 1 and the next key counts pages of pageSize: with
                            // requestedLoadSize 60 and pageSize 20 the next key is 60 / 20 + 1 =
                            // 4, the page after the three pages' worth just loaded.
                            callback.onResult(resultList.filterNotNull(),1,params.requestedLoadSize / pageSize + 1)
                       }else{
                            initialLoad.postValue(NetworkState.empty())
                            networkState.postValue(NetworkState.empty())
                        }
            },
            { error ->
                retry = { loadInitial(params, callback) }
                initialLoad.postValue(NetworkState.error(error?.msg, error))
                networkState.postValue(NetworkState.error(error?.msg, error))
            })

    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OrderData>) {
        println("PageKeyOrderDataSource loadAfter size =======: ${params.requestedLoadSize}  page:${params.key}")
        orderRepository.queryDefaultOrderList(user?.accessToken ?: "",
            user?.userId ?: "",
            user?.userCode,
            params.key,
            params.requestedLoadSize,
            orderStatusList,
            {resultList->
                networkState.postValue(NetworkState.success())
                // Each later page moves the key up by one, whatever number of items came back.
                callback.onResult(resultList.filterNotNull(),params.key + 1)
            },
            { error ->
                retry = { loadAfter(params, callback) }
                networkState.postValue(NetworkState.error(error?.msg, error))
            })

    }
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OrderData>) {
        println("PageKeyOrderDataSource loadBefore size====: ${params.requestedLoadSize}  page:${params.key}")
        params.key
    }

}
