package com.ixvonia.ui.main.settings

import android.widget.CompoundButton
import android.widget.TextView
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.login.AccountTestSupport.accountArea
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.openRow
import com.ixvonia.ui.login.AccountTestSupport.signedInSettings
import com.ixvonia.ui.main.setting_page.SettingActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Automatic package switching is turned on at the server from the settings page, and so
 * is pay as you go (the traffic account), which shows the account's rate first.
 */
@RunWith(RobolectricTestRunner::class)
class AutoSwitchPkgActivityTest {

    /**
     * Built again in setUp before every test, so no test sees the pages or state another test
     * opened.
     */
    private lateinit var settings: SettingActivity

    @Before
    fun setUp() {
        settings = signedInSettings("fay@example.com")
    }

    @After
    fun tearDown() = finish()

    @Test
    fun automaticSwitchingIsTurnedOnAtTheServer() {
        val page = openRow(settings, R.string.ui_main_setting_switch_package, AutoSwitchPkgActivity::class.java)
        // The switch starts off, so one click turns it on, and that triggers the server call.
        page.findViewById<CompoundButton>(R.id.button_switch).performClick()
        // Polled with idle because the server answers off the main thread; any profile with the
        // flag set passes.
        assertTrue(idle { accountArea.profiles.values.any { it.pkgFirstFlag } })
        // Checked apart from the server, and the default is false, so a missing key fails the
        // test.
        assertTrue(idle { KVUtils.getInstance().getBoolean("auto_switch_package", false) })
    }

    @Test
    fun payAsYouGoIsTurnedOnAtTheServerWithItsRateShown() {
        val page = openRow(settings, R.string.ui_main_setting_payg, TrafficAccount::class.java)
        val hint = page.findViewById<TextView>(R.id.hint)
        // The rate is fetched before it shows; the test waits until the hint is visible and holds
        // "3.00" before it touches the switch.
        assertTrue(idle { hint.isShown && hint.text.contains("3.00") })
        page.findViewById<CompoundButton>(R.id.button_switch).performClick()
        assertTrue(idle { accountArea.profiles.values.any { it.basePayFlag } })
    }
}
