/*
 * Describes one call log tab: a nullable type handed to its fragment, and a title.
 */
package com.ixvonia.ui_tracker.ui.adapter.call.log

data class CallLogViewPagerAdapterBean(
    val type: Int?,
    val title: String
)
