/*
 * Builds a new PageKeyOrderDataSource each time the Paging library asks for one, passing on the
 * same user, repository, page size and status filter. It then posts that source so observers can
 * follow its load states and call its retry.
 */
package com.ixvonia.ui.common.source.order

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.repository.OrderRepository

class OrderSourceFactory(
    private val user: UserBean?,
    private val orderRepository: OrderRepository,
    private val pageSize: Int,
    private val orderStatusList: List<String>?
): DataSource.Factory<Int, OrderData>() {
    val sourceLiveData = MutableLiveData<PageKeyOrderDataSource>()

    override fun create(): DataSource<Int, OrderData> {
        val source = PageKeyOrderDataSource(user, orderRepository, pageSize, orderStatusList)
        sourceLiveData.postValue(source)
        return source
    }
}
