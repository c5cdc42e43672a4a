/*
 * Declares the notification channels, each with a fixed string id and string resources for its
 * name and description.
 */
package com.ixvonia.ui.common.manager.notification

import androidx.annotation.StringRes
import com.ixvonia.ui.common.R

/**
 * The app's notification channels: id, and the name and description shown in the system settings.
 */
enum class Channel(val channelId: String, @StringRes val channelName: Int, @StringRes val description: Int) {
    /**
     * Declaration order sets each entry's ordinal, 0 to 2, and the order values() returns.
     */
    CHANNEL_SYSTEM_PUSH(
        "channel_system_push",
        R.string.ui_common_channel_system_push_name,
        R.string.ui_common_channel_system_push_description
    ),
    CHANNEL_IMPORTANT_NOTIFICATION(
        "channel_important_notification",
        R.string.ui_common_channel_important_notification_name,
        R.string.ui_common_channel_important_notification_description
    ),
    CHANNEL_UPDATE_NOTIFICATION(
        "channel_update_notification",
        R.string.ui_common_channel_update_notification_name,
        R.string.ui_common_channel_update_notification_description
    )
}
