/*
 * Robolectric tests run the splash on to the home screen against AccountTestSupport's server, then
 * look for an UpdateDialog among the dialogs Robolectric has seen shown. startApp before each test
 * and finish after it bracket every run. A test that wants an update offered puts a release into
 * server.releases before the splash starts, keyed by the stored SID_UI value. Waits go through
 * idle, and the tests assert its Boolean result.
 */
package com.ixvonia.ui.common.dialog.update

import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.main.splash.SplashActivity
import android.view.KeyEvent
import android.widget.TextView
import com.ixvonia.sdk.common.utils.KVUtils
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The version check that follows the splash offers a newer version in a dialog, and none when the app is current. */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {

    @Before
    fun setUp() {
        startApp()
    }

    @After
    fun tearDown() = finish()

    /** The splash hands over to home and is destroyed, which starts the check. */
    private fun throughTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        next(LansatraNewHomeActivity::class.java)
        splash.pause().stop().destroy()
    }

    /**
     * The isShowing filter skips dialogs that have already closed, so a dialog counts only while
     * it is up; the result is null when none is.
     */
    private fun updateDialog() = ShadowDialog.getShownDialogs().filterIsInstance<UpdateDialog>().firstOrNull { it.isShowing }

    @Test
    fun noDialogWhenTheAppIsCurrent() {
        throughTheSplash()
        // This proves the version check reached the server, so a missing dialog below means the
        // app was judged current, not that the check never ran.
        assertTrue(idle { server.received.any { it.path.endsWith("VersionCheckAndDesc") } })
        // Its result is not asserted: the wait only gives a dialog time to appear before the check
        // below.
        idle { updateDialog() != null }
        assertFalse(updateDialog() != null)
    }

    @Test
    fun aNewerVersionIsOfferedWithItsDescription() {
        // 99.0.0 is newer than the app's version, so the check should offer it; the !! fails the
        // test if startApp left no SID_UI stored.
        server.releases[KVUtils.getInstance().getString("SID_UI")!!] = StandInServer.Release("99.0.0", "01", "Faster maps", "2097152")
        throughTheSplash()
        assertTrue(idle { updateDialog() != null })
        val info = updateDialog()!!.findViewById<TextView>(R.id.tv_info)
        assertTrue(info.isShown)
        assertEquals("Faster maps", info.text.toString())
    }

    @Test
    fun backOnAForcedUpdateClosesTheApp() {
        server.releases[KVUtils.getInstance().getString("SID_UI")!!] = StandInServer.Release("99.0.0", "01", "Faster maps", "2097152")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The home controller is kept so the home can be read after the back press.
        val home = next(LansatraNewHomeActivity::class.java)
        splash.pause().stop().destroy()
        assertTrue(idle { updateDialog() != null })
        val dialog = updateDialog()!!
        // A down event and then an up event, as a real back press sends.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // With this release, the back press is expected to finish the home, which closes the app.
        assertTrue(idle { home.get().isFinishing })
    }
}
