/*
 * The test sends a new-message notification under Robolectric's power manager shadow and checks
 * the wake lock it leaves behind.
 */
package com.ixvonia.ui.common.manager.notification

import com.ixvonia.sdk.db.data.message.MessageBean
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class NotificationManagerTest {

    /** A new message's notification wakes the screen but leaves no wake lock held. */
    @Test
    fun aNewMessageNotificationHoldsNoWakeLock() {
        val msg = MessageBean(title = "Hello", message = "A new message", time = 0L, messageId = "msg12345", userId = "u1")
        NotificationManager.sendNewMessageNotification("msg12345", msg, NotificationReceiver::class.java, false, false)
        // getLatestWakeLock gives null if no wake lock was made, so this line also requires the
        // notification to have made one.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
