/*
 * Tells the row click callback which action the user tapped on a recorded sound.
 */
package com.ixvonia.ui.tracker.ui.activity.record.adapter

enum class ClickEvent {
    CLICK_EDIT, CLICK_SEND
}
