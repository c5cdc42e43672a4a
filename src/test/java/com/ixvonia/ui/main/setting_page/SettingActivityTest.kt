package com.ixvonia.ui.main.setting_page

import com.ixvonia.ui.common.dialog.tip.TipDialog
import com.ixvonia.ui.login.AccountTestSupport.accountArea
import com.ixvonia.ui.login.AccountTestSupport.awaitDialogText
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.openRow
import com.ixvonia.ui.login.AccountTestSupport.signedInSettings
import com.ixvonia.ui.main.settings.ReceiveNotify
import com.ixvonia.ui.main.settings.ThemeSwitchActivity
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.clickRow
import com.ixvonia.ui.login.AccountTestSupport.clickText
import com.ixvonia.ui.main.settings.language.LanguageActivity
import org.robolectric.Robolectric
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.widget.CompoundButton

/** Notifications are turned off from the settings page, after the confirmation dialog; a theme and a language are chosen. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @After
    fun tearDown() = finish()

    @Test
    fun notificationsAreTurnedOffAtTheServerAfterConfirming() {
        val settings = signedInSettings("gus@example.com")
        val page = openRow(settings, R.string.ui_main_setting_receive_notify_title, ReceiveNotify::class.java)
        page.findViewById<CompoundButton>(R.id.button_switch).performClick()
        assertTrue(awaitDialogText("Close"))
        val dialog = ShadowDialog.getLatestDialog() as TipDialog
        dialog.findViewById<android.view.View>(R.string.ui_main_receive_close).performClick()
        assertTrue(idle { accountArea.profiles.values.any { it.receivePushMessage == "0" } })
    }

    @Test
    fun aKeyAccountsChosenThemeIsAppliedAndItsPageCloses() {
        val page = openRow(signedInSettings("hal@example.com", keyAccount = true), R.string.ui_main_theme_switch, ThemeSwitchActivity::class.java)
        // a key account starts on the SVIP theme; the standard one is applied and the page closes
        assertTrue(page.findViewById<CompoundButton>(R.id.rb_theme_svip).isChecked)
        click(page, R.id.rb_theme_normal)
        assertTrue(idle { page.isFinishing })
    }

    @Test
    fun theSettingsRowNamesTheLanguageChosenOnTheLanguagePage() {
        val page = openRow(signedInSettings("ivy@example.com"), R.string.ui_main_language, LanguageActivity::class.java)
        clickRow(page, R.id.rv_language, "Korean")
        // the button is the list's last row: scrolled to, then tapped
        clickRow(page, R.id.rv_language, "Confirm")
        clickText(page, "Confirm")
        // the settings page opened again names the chosen language in its Language row (scrolled to), not English
        clickRow(Robolectric.buildActivity(SettingActivity::class.java).setup().get(), R.id.rv_setting_list, "Korean")
    }
}
