package com.ixvonia.ui.main.guide

import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.clickRow
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.loginWithEmail
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.main.common_web.CommonWebActivity
import com.ixvonia.ui.main.setting_page.SettingActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wendu.dsbridge.DWebView

/** Job 12: the settings row "Novice guide" opens the new-user guide page of the operator's site. */
@RunWith(RobolectricTestRunner::class)
class NoviceGuideTest {

    @After
    fun tearDown() = finish()

    @Test
    fun noviceGuideOpensTheNewUserGuidePage() {
        startApp()
        addAccount("EMAIL", "ida@example.com", "Secret123")
        loginWithEmail("ida@example.com", "Secret123")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        clickRow(settings, R.id.rv_setting_list, settings.getString(R.string.ui_common_novice_guide))
        val web = next(CommonWebActivity::class.java).get().findViewById<DWebView>(R.id.dWebview)
        val guide = "${server.baseUrl}mp/webmall/guide/newUser"
        assertTrue("the guide page loads", idle { shadowOf(web).lastLoadedUrl == guide })
    }
}
