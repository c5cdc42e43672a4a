package com.ixvonia.ui.common.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.ixvonia.ui.common.base.view_status.NetworkState

/**
 * What a paged repository query hands to its screen: the paged data, the state of page loads,
 * the state of the first load, and the actions that reload everything or retry failed pages.
 */
data class PagingListing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: (() -> Unit)?,
    val retry: (() -> Unit)?
)
