package com.ixvonia.ui.login.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.awaitDialogText
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.login.AccountTestSupport.type
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.main.splash.SplashActivity
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Logging in with e-mail and password against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginWithEmailActivityTest {

    @Before
    fun setUp() {
        startApp()
        addAccount("EMAIL", "ann@example.com", "Secret123")
    }

    @After
    fun tearDown() = finish()

    private fun login(password: String): LoginWithEmailActivity {
        val login = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        type(login, R.id.etAccount, "ann@example.com")
        type(login, R.id.xpil_edit_text, password)
        click(login, R.id.btnLogin)
        return login
    }

    @Test
    fun aLoginOpensHomeWhoseMineTabShowsTheAccount() {
        login("Secret123")
        val home = next(LansatraNewHomeActivity::class.java).get()
        home.findViewById<ViewPager>(R.id.vp_home).currentItem = 4
        val account = { home.findViewById<TextView>(R.id.tvAccount).text.toString() }
        assertTrue("mine tab shows ${account()}", idle { account() == "ann" })
        // The server's request log confirms that the login call carried the typed address as
        // userCode, not just that home opened.
        assertTrue(server.received.any { it.path.endsWith("DsdsUserLogin") && it.params["userCode"] == "ann@example.com" })
    }

    @Test
    fun anUnknownEmailIsOfferedForRegistrationAgainAfterTheFirstOfferIsCancelled() {
        // The splash runs and home opens first, so the user is browsing as a guest before the
        // login screen is used.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        next(LansatraNewHomeActivity::class.java)
        val login = Robolectric.buildActivity(LoginWithEmailActivity::class.java).setup().get()
        type(login, R.id.etAccount, "cat@example.com")
        type(login, R.id.xpil_edit_text, "Secret123")
        // Two rounds: after the first cancel, a second press must bring the register offer back.
        // idleFor two seconds runs any delayed work left by the cancel before the next press.
        repeat(2) {
            click(login, R.id.btnLogin)
            assertTrue("the register offer shows", idle { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.mTvCancel) != null })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.mTvCancel).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        login("Wrong1234")
        assertTrue(awaitDialogText("account or password is wrong"))
        assertEquals(0, server.tokens.size)
    }
}
