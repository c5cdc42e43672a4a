package com.ixvonia.ui.common.base.view_status

/** Stage of a page's network load, as carried by NetworkState. */
enum class Status {
    LOADING,
    SUCCESS,
    FAILED,
    EMPTY
}
