package com.ixvonia.ui.main.setting_page

import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.login.AccountTestSupport.accountArea
import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.awaitDialogText
import com.ixvonia.ui.login.AccountTestSupport.clickRow
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.loginWithEmail
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.main.settings.ReceiveNotify
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.widget.CompoundButton

/** Job 9: notifications are turned off from the settings page, after the confirmation dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @After
    fun tearDown() = finish()

    @Test
    fun notificationsAreTurnedOffAtTheServerAfterConfirming() {
        startApp()
        addAccount("EMAIL", "gus@example.com", "Secret123")
        loginWithEmail("gus@example.com", "Secret123")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        clickRow(settings, R.id.rv_setting_list, settings.getString(R.string.ui_main_setting_receive_notify_title))
        val page = next(ReceiveNotify::class.java).get()
        page.findViewById<CompoundButton>(R.id.button_switch).performClick()
        assertTrue(awaitDialogText("Close"))
        val dialog = ShadowDialog.getLatestDialog() as TipDialog
        dialog.findViewById<android.view.View>(R.string.ui_main_receive_close).performClick()
        assertTrue(idle { accountArea.profiles.values.any { it.receivePushMessage == "0" } })
    }
}
