/*
 * Queries goods for the stored user's country, id and access token; with no stored user, nothing
 * is queried.
 */
package com.ixvonia.ui.common.transfer_pay

import com.ixvonia.ui.common.repository.GoodsRepository
import com.ixvonia.ui.common.repository.UserRepository

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshData() {//向后端刷新数据
    UserRepository().user()?.let {
        GoodsRepository().queryGoods(it.registerCountry,it.userId,it.accessToken?:"")
    }
}
