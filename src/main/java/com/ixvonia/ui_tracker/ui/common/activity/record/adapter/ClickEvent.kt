/*
 * The two actions a record row reports to its click callback.
 */
package com.ixvonia.ui_tracker.ui.common.activity.record.adapter

enum class ClickEvent {
    CLICK_EDIT,
    CLICK_SEND
}
