/*
 * Turns the current user into a paged listing of their orders in the CANCEL, FINISHED, PENDING and
 * CLOSE statuses. It exposes that listing's list, network state and refresh state, plus refresh
 * and retry actions.
 */
package com.ixvonia.ui.personal.order

import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.UserRepository

class CompletedOrderViewModel : BaseViewModel() {

    private val orderRepository = OrderRepository()
    private val userRepository = UserRepository()
    /**
     * Each new user value builds a fresh listing, and the switchMaps below always follow the
     * newest one.
     */
    private val repoResult = userRepository.userLiveData().map {
        orderRepository.postsOfOrder(it, 20, listOf("CANCEL", "FINISHED", "PENDING", "CLOSE"))
    }

    val networkState = repoResult.switchMap { it.networkState }
    val refreshState = repoResult.switchMap { it.refreshState }
    val orders = repoResult.switchMap { it.pagedList }

    override fun start() {
    }

    fun refresh() {
        // Does nothing while no listing exists yet, for example before anything observes the
        // exposed LiveData.
        repoResult.value?.refresh?.invoke()
    }

    fun retry() {
        repoResult.value?.retry?.invoke()
    }

}
