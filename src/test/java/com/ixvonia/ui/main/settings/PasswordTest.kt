package com.ixvonia.ui.main.settings

import com.ixvonia.ui.login.AccountTestSupport.awaitDialogText
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.md5
import com.ixvonia.ui.login.AccountTestSupport.openRow
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.signedInSettings
import com.ixvonia.ui.login.AccountTestSupport.viewsWithId
import com.google.android.material.textfield.TextInputLayout
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Changing the account password from the settings page; a wrong old password is refused. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    private lateinit var password: Password

    @Before
    fun setUp() {
        // Opened anew before each test, so each change starts from the account's original
        // password.
        password = openRow(signedInSettings("eve@example.com"), R.string.ui_main_passwd, Password::class.java)
    }

    @After
    fun tearDown() = finish()

    /** The user tells the two password fields apart by their hints. */
    private fun change(old: String, new: String) {
        field("Old password").setText(old)
        field("New password").setText(new)
        click(password, R.id.btn_submit)
    }

    /**
     * Collects every view with id xpil_text_input_layout and casts each to TextInputLayout; single
     * throws unless exactly one has that hint, and editText!! throws if the layout holds no
     * EditText.
     */
    private fun field(hint: String) = viewsWithId(password.window.decorView, R.id.xpil_text_input_layout)
        .map { it as TextInputLayout }.single { it.hint == hint }.editText!!

    @Test
    fun theNewPasswordReplacesTheOldOne() {
        change("Secret123", "Changed456")
        // The server keeps the MD5 of the password, so the new password is compared in that form.
        assertTrue(idle { server.accounts.getValue("EMAIL::eve@example.com").password == md5("Changed456") })
    }

    @Test
    fun aWrongOldPasswordIsRefusedWithTheServersMessage() {
        change("Wrong1234", "Changed456")
        assertTrue(awaitDialogText("old password is wrong"))
        // Read after the error dialog shows, so the refused request has already been answered when
        // the hash is checked.
        assertEquals(md5("Secret123"), server.accounts.getValue("EMAIL::eve@example.com").password)
    }
}
