/*
 * Supplies the paging library with sales sources: every create builds a new PageKeySalesDataSource
 * from the same country, category, page size and transform, then publishes it through
 * sourceLiveData.
 */
package com.ixvonia.ui.common.source.sales

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.ixvonia.sdk.db.data.sales.SalesBean
import com.ixvonia.ui.common.source.SourceTransform

/**
 * Each create builds a fresh source, which the paging library needs after every invalidation.
 */
class SalesDataSourceFactory(
    private val iso2: String,
    private val categoryCode: String?,
    private val pageSize: Int,
    private val transform: SourceTransform<List<SalesBean>>?
) : DataSource.Factory<Int, SalesBean>() {
    val sourceLiveData = MutableLiveData<PageKeySalesDataSource>()

    override fun create(): DataSource<Int, SalesBean> {
        val source = PageKeySalesDataSource(iso2, categoryCode, pageSize, transform)
        // postValue works from whichever thread create runs on; observers get the value later on
        // the main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
