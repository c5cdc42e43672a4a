package com.ixvonia.ui.login.register

import android.view.View
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.md5
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.login.AccountTestSupport.type
import com.ixvonia.ui.login.login.LoginWithEmailActivity
import com.ixvonia.ui.main.guide.DeviceGuideWebActivity
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.main.splash.SplashActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * An e-mail the server does not know is offered for registration in the guest's register
 * country; the account then exists, "I have verified" logs in and the device guide follows.
 */
@RunWith(RobolectricTestRunner::class)
class AlreadySendEmailActivityTest {

    @After
    fun tearDown() = finish()

    @Test
    fun anUnknownEmailRegistersAndTheNewAccountLogsIn() {
        startApp()
        // Browsing as a guest in the US first: the register country offered is the guest's.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        next(LansatraNewHomeActivity::class.java)
        val login = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        type(login, R.id.etAccount, "cat@example.com")
        type(login, R.id.xpil_edit_text, "Secret123")
        click(login, R.id.btnLogin)
        idle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mTvDone) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mTvDone).performClick()

        val sent = next(AlreadySendEmailActivity::class.java).get()
        val account = server.accounts["EMAIL::cat@example.com"]
        assertNotNull("the account exists", account)
        assertEquals(md5("Secret123"), account!!.password)
        assertEquals("US", account.registerCountry)
        click(sent, R.id.btnAlreadyReset)
        next(DeviceGuideWebActivity::class.java)
        assertEquals(1, server.tokens.size)
    }
}
