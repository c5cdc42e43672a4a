package com.ixvonia.ui.main.settings

import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.awaitDialogText
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.clickRow
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.loginWithEmail
import com.ixvonia.ui.login.AccountTestSupport.md5
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.login.AccountTestSupport.type
import com.ixvonia.ui.main.setting_page.SettingActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 10: changing the account password from the settings page; a wrong old password is refused. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    private lateinit var password: Password

    @Before
    fun setUp() {
        startApp()
        addAccount("EMAIL", "eve@example.com", "Secret123")
        loginWithEmail("eve@example.com", "Secret123")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        clickRow(settings, R.id.rv_setting_list, settings.getString(R.string.ui_main_passwd))
        password = next(Password::class.java).get()
    }

    @After
    fun tearDown() = finish()

    private fun change(old: String, new: String) {
        type(password, R.id.xpil_edit_text, old, 0)
        type(password, R.id.xpil_edit_text, new, 1)
        click(password, R.id.btn_submit)
    }

    @Test
    fun theNewPasswordReplacesTheOldOne() {
        change("Secret123", "Changed456")
        assertTrue(idle { server.accounts.getValue("EMAIL::eve@example.com").password == md5("Changed456") })
    }

    @Test
    fun aWrongOldPasswordIsRefusedWithTheServersMessage() {
        change("Wrong1234", "Changed456")
        assertTrue(awaitDialogText("old password is wrong"))
        assertEquals(md5("Secret123"), server.accounts.getValue("EMAIL::eve@example.com").password)
    }
}
