/*
 * Pages a user's packet goods from GoodsRepository for the Paging library, filtered by goods type,
 * flag, category and iso2, with page keys that start at 1. Each raw result passes through the
 * optional transform before it reaches the list. A page shorter than the requested size ends
 * paging. Load progress goes to networkState and, for the first load, to initialLoad, and a failed
 * load stores a closure that retryAllFailed repeats once on a background coroutine.
 */
package com.ixvonia.ui.common.source.packet

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.source.SourceTransform

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PacketSource(
    private val goodsRepository: GoodsRepository,
    private val pageSize: Int,
    private val user: UserBean,
    private val goodsType: String?,
    private val flag: String,
    private val categoryCode: String?,
    private val iso2: String,
    private val transform: SourceTransform<List<GoodsData?>?>?
) : PageKeyedDataSource<Int,GoodsData>() {
    private var retry: (() -> Any)? = null
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()

    fun retryAllFailed() {
        val prevRetry = retry
        // Taken and cleared first, so repeated calls run one stored retry at most once.
        retry = null
        prevRetry?.let {
            GlobalScope.launch {
                it.invoke()
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, GoodsData>
    ) {
        initialLoad.postValue(NetworkState.loading())
        networkState.postValue(NetworkState.loading())
        goodsRepository.queryUserPacketInfo(user.userId,
            user.accessToken?:"",
            goodsType,
            flag,
            categoryCode,
            iso2,
            1,
            params.requestedLoadSize,
            {resultList->
                val list = (transform?.map(resultList) ?: emptyList()) as List<GoodsData>
                if(list.isNotEmpty()){
                    initialLoad.postValue(NetworkState.success())
                    networkState.postValue(NetworkState.success())
                }else{
                    initialLoad.postValue(NetworkState.empty())
                    networkState.postValue(NetworkState.empty())
                }
                // A short first page means there is no more data: with requestedLoadSize 60 and 45
                // items, both keys are null. A full page of 60 with pageSize 20 sets the next key
                // to 60 / 20 + 1 = 4.
                if(list.size < params.requestedLoadSize){
                    callback.onResult(list,null,null)
                }else{
                    println("loadInitial load transform  data ===: ${params.requestedLoadSize} ")
                    callback.onResult(list,
                        null,params.requestedLoadSize / pageSize + 1)}
            },
            {error ->
                retry = { loadInitial(params, callback) }
                initialLoad.postValue(NetworkState.error(error?.msg, error))
                networkState.postValue(NetworkState.error(error?.msg, error))
            })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, GoodsData>) {
        goodsRepository.queryUserPacketInfo(user.userId,
            user.accessToken?:"",
            goodsType,
            flag,
            categoryCode,
            iso2,
            params.key,
            params.requestedLoadSize,
            {resultList->
                networkState.postValue(NetworkState.success())
                val list = (transform?.map(resultList) ?: emptyList()) as List<GoodsData>
                // Uses the same end rule as the first load: 20 requested and 13 returned gives a
                // null next key, so no further loadAfter follows.
                if(list.size < params.requestedLoadSize){
                    callback.onResult(list ,null)
                }else{
                    callback.onResult(list ,params.key + 1)
                }
            },
            {error ->
                retry = { loadAfter(params, callback) }
                networkState.postValue(NetworkState.error(error?.msg, error))
            })
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, GoodsData>) {


    }
}
