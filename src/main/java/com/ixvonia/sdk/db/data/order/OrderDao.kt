/*
 * Pages every stored order, newest createTime first with orderSN breaking ties; order is
 * back-quoted as a SQL keyword.
 */
package com.ixvonia.sdk.db.data.order

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query

@Dao
interface OrderDao {

    @Query("select * from `order` order by createTime DESC, orderSN ASC")
    fun queryAllOrderList(): DataSource.Factory<Int, OrderBean>
}

