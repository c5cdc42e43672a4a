/*
 * Opens the splash screen with a VIEW intent whose URI carries env=saas2. It then waits until the
 * stored environment context reads "saas2" and checks that the background manager resolves
 * DomainEnv.SAAS2.
 */
package com.ixvonia.ui.main.splash

import android.content.Intent
import android.net.Uri
import com.ixvonia.sdk.core.domain.entity.DomainEnv
import com.ixvonia.sdk.env.EnvironmentManager
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.ixvonia.ui.common.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Debug tools: the app opened by its splash deep link with an environment switches the server environment. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSwitchTest : MessagesTestBase() {

    @Test
    fun theSplashDeepLinkSwitchesTheEnvironment() {
        // setClass makes the intent explicit, so the splash activity is built with this link as
        // its launching intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lansatraapp://splash?env=saas2")).setClass(app, SplashActivity::class.java)
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()

        // Polled, because the switch may be stored only after setup has returned.
        assertTrue("the environment is kept for the next start", MessagesTestSupport.idleUntil { EnvironmentManager.getEnvContext(app) == "saas2" })
        assertEquals(DomainEnv.SAAS2, MyApplication.getInstance().backgroundManager.getEnv(app))
    }
}
