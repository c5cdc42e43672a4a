/*
 * Builds a user-dependent paged listing of UNPAID orders. Each user emission creates a new
 * listing, and switchMap makes the exposed streams follow the newest one.
 */
package com.ixvonia.ui.personal.order

import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.UserRepository
import kotlin.collections.listOf

class UnpaidViewModel() : BaseViewModel() {
    private val orderRepository = OrderRepository()
    private val userRepository = UserRepository()

    override fun start() {
    }


    /**
     * Runs for each user value, null included.
     */
    private val repoResult = userRepository.userLiveData().map { userInfo: UserBean? ->
        orderRepository.postsOfOrder(userInfo, 20, listOf("UNPAID"))
    }

    val networkState = repoResult.switchMap { it.networkState }
    val refreshState = repoResult.switchMap {
        it.refreshState
    }
    val orders = repoResult.switchMap { it.pagedList }

    fun refresh() {
        // Does nothing while repoResult holds no listing yet.
        repoResult.value?.refresh?.invoke()
    }

    fun retry() {
        repoResult.value?.retry?.invoke()
    }
}
