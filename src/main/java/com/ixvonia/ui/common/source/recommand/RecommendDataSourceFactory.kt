/*
 * Builds a RecommendDataSource with the same group key and transform on every create, and posts it
 * to sourceLiveData, so observers always see the source that is currently loading and its load
 * states.
 */
package com.ixvonia.ui.common.source.recommand

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.ixvonia.sdk.db.data.goods.RecommendGoodsBean
import com.ixvonia.ui.common.source.SourceTransform

/**
 * Each create builds a fresh source, which the paging library needs after every invalidation.
 */
class RecommendDataSourceFactory(
    private val groupDicKey: String?,
    private val transform: SourceTransform<List<RecommendGoodsBean>>
) : DataSource.Factory<Int, RecommendGoodsBean>() {
    val sourceLiveData = MutableLiveData<RecommendDataSource>()

    override fun create(): DataSource<Int, RecommendGoodsBean> {
        val source = RecommendDataSource(groupDicKey, transform)
        sourceLiveData.postValue(source)
        return source
    }
}
