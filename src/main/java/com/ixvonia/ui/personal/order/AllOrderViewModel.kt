/*
 * Turns the current user into a paged listing of that user's orders and exposes the listing's
 * network state, refresh state and paged list as LiveData. Each new non-null user builds a fresh
 * listing, and refresh and retry act on whichever listing is current.
 */
package com.ixvonia.ui.personal.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.ixvonia.sdk.client.bss.entity.response.OrderData
import com.ixvonia.ui.common.base.BaseViewModel
import com.ixvonia.ui.common.base.view_status.NetworkState
import com.ixvonia.ui.common.repository.OrderRepository
import com.ixvonia.ui.common.repository.PagingListing
import com.ixvonia.ui.common.repository.UserRepository

class AllOrderViewModel: BaseViewModel() {

    override fun start() {
    }
    private val orderRepository: OrderRepository = OrderRepository()
    private val userRepository: UserRepository = UserRepository()

    /**
     * This is recomputed on every user emission, passing 20 and five status strings to the
     * repository, and a null user yields null. Because map only updates while it is observed, this
     * value stays null until something observes one of the three derived fields, and until then
     * refresh and retry do nothing.
     */
    private val repoResult: LiveData<PagingListing<OrderData>?> =
        userRepository.userLiveData().map {
            it?.let {
                orderRepository.postsOfOrder(
                    it, 20, listOf(
                        "UNPAID",
                        "CANCEL",
                        "FINISHED",
                        "PENDING",
                        "CLOSE"
                    )
                )
            }
        }

    /**
     * When there is no listing, each of these fields switches to an empty MutableLiveData that
     * never emits.
     */
    val networkState: LiveData<NetworkState> = repoResult.switchMap { it?.networkState ?: MutableLiveData() }
    val refreshState: LiveData<NetworkState> = repoResult.switchMap { it?.refreshState ?: MutableLiveData() }
    val orders: LiveData<PagedList<OrderData>> = repoResult.switchMap { it?.pagedList ?: MutableLiveData() }


    fun refresh() {
        repoResult.value?.refresh?.invoke()
    }

    fun retry() {
        repoResult.value?.retry?.invoke()
    }
}
