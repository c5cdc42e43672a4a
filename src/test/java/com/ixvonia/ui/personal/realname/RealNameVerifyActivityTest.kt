package com.ixvonia.ui.personal.realname

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.MessagesTestBase
import com.ixvonia.ui.common.MessagesTestSupport
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.AccountArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's banner opens the real-name page, which shows the user's verification as the server keeps it. */
@RunWith(RobolectricTestRunner::class)
class RealNameVerifyActivityTest : MessagesTestBase() {

    /** Opens the app's home tab and taps its banner that links to LansaTraApp://RealNameVerify. */
    private fun openPage(): RealNameVerifyActivity {
        val home = MessagesTestSupport.mineTab()
        home.findViewById<ViewPager>(R.id.vp_home).currentItem = 0
        val banner = home.findViewById<View>(R.id.banner_guess_like_top)
        assertTrue("the banner shows", MessagesTestSupport.idleUntil {
            banner.visibility == View.VISIBLE && banner.findViewById<View>(R.id.iv_banner) != null
        })
        // Emptying the queue of started intents makes opened() find only the activity this tap
        // launches.
        while (shadowOf(app).nextStartedActivity != null) continue
        (banner.findViewById<View>(R.id.iv_banner).parent as View).performClick()
        return MessagesTestSupport.opened(RealNameVerifyActivity::class.java)
    }

    @Test
    fun aSubmittedVerificationShowsAsAuditingWithTheMainlandDevices() {
        val user = MessagesTestSupport.signIn()
        val account = MessagesTestSupport.server!!.areas.filterIsInstance<AccountArea>().first()
        // The user submitted the Hong Kong verification on the real-name service's page.
        assertTrue(account.submitHkRealName(user.userId, "Chan Tai Man", "A1234563"))
        // One device entry, so the list below has exactly one row to check.
        account.mainlandRealName[user.userId] = mutableListOf(
            mapOf("nikeName" to "Travel MiFi", "imei" to "860123000000001", "chinaMobileStatus" to "1")
        )

        val page = openPage()
        assertTrue("the record shows", MessagesTestSupport.idleUntil {
            page.findViewById<TextView>(R.id.tv_hk_real_name_state)?.text?.toString() == page.getString(R.string.ui_personal_real_name_auditing)
        })
        val devices = page.findViewById<RecyclerView>(R.id.rv_device)
        // The list is measured and laid out by hand so that it creates its rows; without this
        // getChildAt(0) would find no row.
        devices.measure(0, 0); devices.layout(0, 0, 1080, 1920)
        assertEquals("Travel MiFi", devices.getChildAt(0).findViewById<TextView>(R.id.tv_device_name).text.toString())
    }

    @Test
    fun aSessionTheServerRefusesShowsItsMessageInsteadOfTheRecord() {
        val user = MessagesTestSupport.signIn("ben@example.com")
        // With its token gone, the stored user's session is unknown to the server, so the page's
        // query is refused.
        MessagesTestSupport.server!!.tokens.remove(user.accessToken)

        val page = openPage()
        assertTrue("the server's refusal shows", MessagesTestSupport.idleUntil {
            // The expected text is the server's message with its code in brackets.
            page.window.decorView.findViewById<TextView>(R.id.tv_error_desc_n_code)?.text?.toString() == "access token is invalid(00000401)"
        })
        // A null lookup means the record's state view is not in the page's view tree at all.
        assertEquals(null, page.findViewById<TextView>(R.id.tv_hk_real_name_state))
    }
}
