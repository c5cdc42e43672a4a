package com.ixvonia.ui.main.settings

import android.widget.CompoundButton
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.login.AccountTestSupport.accountArea
import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.clickRow
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.loginWithEmail
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.main.setting_page.SettingActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 11: automatic package switching is turned on at the server from the settings page; pay as
 * you go (the traffic account) stays off while no package price is known.
 */
@RunWith(RobolectricTestRunner::class)
class AutoSwitchPkgActivityTest {

    private lateinit var settings: SettingActivity

    @Before
    fun setUp() {
        startApp()
        addAccount("EMAIL", "fay@example.com", "Secret123")
        loginWithEmail("fay@example.com", "Secret123")
        settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = finish()

    @Test
    fun automaticSwitchingIsTurnedOnAtTheServer() {
        clickRow(settings, R.id.rv_setting_list, settings.getString(R.string.ui_main_setting_switch_package))
        val page = next(AutoSwitchPkgActivity::class.java).get()
        page.findViewById<CompoundButton>(R.id.button_switch).performClick()
        assertTrue(idle { accountArea.profiles.values.any { it.pkgFirstFlag } })
        assertTrue(idle { KVUtils.getInstance().getBoolean("auto_switch_package", false) })
    }

    @Test
    fun payAsYouGoStaysOffWithoutAPackagePrice() {
        clickRow(settings, R.id.rv_setting_list, settings.getString(R.string.ui_main_setting_payg))
        val page = next(TrafficAccount::class.java).get()
        val switch = page.findViewById<CompoundButton>(R.id.button_switch)
        switch.performClick()
        assertFalse(switch.isChecked)
        assertTrue(server.received.none { it.path.endsWith("UpdateBasePayFlag") })
    }
}
