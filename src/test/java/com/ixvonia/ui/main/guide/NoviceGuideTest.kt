/*
 * Checks that the settings row Novice guide opens CommonWebActivity, whose DWebView loads the
 * new-user guide path under the server's base URL. signedInSettings opens settings for a signed-in
 * account, and openRow taps the row with the given string and returns the activity it opens. idle
 * polls until the loaded URL matches, and finish runs after every test.
 */
package com.ixvonia.ui.main.guide

import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.openRow
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.signedInSettings
import com.ixvonia.ui.main.common_web.CommonWebActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** The settings row "Novice guide" opens the new-user guide page of the operator's site. */
@RunWith(RobolectricTestRunner::class)
class NoviceGuideTest {

    @After
    fun tearDown() = finish()

    @Test
    fun noviceGuideOpensTheNewUserGuidePage() {
        val settings = signedInSettings("ida@example.com")
        val web = openRow(settings, R.string.ui_common_novice_guide, CommonWebActivity::class.java).findViewById<DWebView>(R.id.dWebview)
        val guide = "${server.baseUrl}mp/webmall/guide/newUser"
        // The URL is compared exactly, so any query string added to the guide address would fail
        // this check.
        assertTrue("the guide page loads", idle { shadowOf(web).lastLoadedUrl == guide })
    }
}
