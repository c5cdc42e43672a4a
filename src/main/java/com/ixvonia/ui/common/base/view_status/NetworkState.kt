package com.ixvonia.ui.common.base.view_status

/**
 * State of a network-backed load as pages and screens observe it: a [status], the message and
 * the throwable of a failure, and for an empty result whether the empty view shows its
 * description.
 */
data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null,
    val error: Throwable? = null,
    val isShowEmptyDesc: Boolean = true
) {
    companion object {
        fun success() = NetworkState(Status.SUCCESS)

        fun loading() = NetworkState(Status.LOADING)

        fun empty(isShowEmptyDesc: Boolean = true) = NetworkState(Status.EMPTY, isShowEmptyDesc = isShowEmptyDesc)

        fun error(msg: String?, error: Throwable? = null) = NetworkState(Status.FAILED, msg, error)
    }
}
