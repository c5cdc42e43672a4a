/*
 * Creates a new PacketSource with the same query settings and transform on each create call from
 * the Paging library, and posts it to sourceLiveData. The Paging library calls create again after
 * a source is invalidated, so observers of sourceLiveData move to the newest source and its
 * networkState, initialLoad and retryAllFailed.
 */
package com.ixvonia.ui.common.source.packet

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.ixvonia.sdk.client.bss.entity.GoodsData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.source.SourceTransform

class PacketSourceFactory(private val goodsRepository: GoodsRepository,
                          private val pageSize: Int,
                          private val user: UserBean,
                          private val goodsType: String?,
                          private val flag: String,
                          private val categoryCode: String?,
                          private val iso2: String,
                          private val transform: SourceTransform<List<GoodsData?>?>?):
    DataSource.Factory<Int, GoodsData>() {
    val sourceLiveData = MutableLiveData<PacketSource>()
    override fun create(): DataSource<Int, GoodsData> {
        val source = PacketSource(goodsRepository,
            pageSize,user, goodsType, flag, categoryCode,
            iso2, transform)
        sourceLiveData.postValue(source)
        return source
    }
}
