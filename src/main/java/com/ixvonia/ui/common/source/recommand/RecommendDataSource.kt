package com.ixvonia.ui.common.source.recommand

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.RecommendGoodsRepository
import com.ixvonia.ui.common.source.SourceTransform

/**
 * The recommended goods of [groupDicKey] as one page: the recommendation query has no paging, so
 * everything comes with the initial load (stored in Room as well) and nothing follows. The list
 * goes through [transform] before it is shown.
 */
class RecommendDataSource(
    private val groupDicKey: String?,
    private val transform: SourceTransform<List<RecommendGoodsBean>>
) : PageKeyedDataSource<Int, RecommendGoodsBean>() {
    val networkState = MutableLiveData<NetworkState>()
    val initialLoad = MutableLiveData<NetworkState>()
    private val repository = RecommendGoodsRepository()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, RecommendGoodsBean>) {
        initialLoad.postValue(NetworkState.loading())
        networkState.postValue(NetworkState.loading())
        repository.queryRecommendGoods(groupDicKey, null, { list ->
            val shown = transform.map(list ?: emptyList()) ?: emptyList()
            if (shown.isNotEmpty()) {
                initialLoad.postValue(NetworkState.success())
                networkState.postValue(NetworkState.success())
            } else {
                initialLoad.postValue(NetworkState.empty())
                networkState.postValue(NetworkState.empty())
            }
            callback.onResult(shown, null, null)
        }, { error ->
            // A null error means the request worked but brought no goods.
            val state = if (error == null) NetworkState.empty() else NetworkState.error(error.msg, error)
            initialLoad.postValue(state)
            networkState.postValue(state)
        }, true)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RecommendGoodsBean>) {}

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RecommendGoodsBean>) {}
}
