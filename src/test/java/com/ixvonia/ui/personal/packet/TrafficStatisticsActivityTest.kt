package com.ixvonia.ui.personal.packet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixvonia.ui.login.AccountTestSupport.addAccount
import com.ixvonia.ui.login.AccountTestSupport.click
import com.ixvonia.ui.login.AccountTestSupport.finish
import com.ixvonia.ui.login.AccountTestSupport.idle
import com.ixvonia.ui.login.AccountTestSupport.loginWithEmail
import com.ixvonia.ui.login.AccountTestSupport.next
import com.ixvonia.ui.login.AccountTestSupport.server
import com.ixvonia.ui.login.AccountTestSupport.startApp
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.standin.DeviceArea
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mine tab's traffic statistics list the days the bound hotspot used data, as the server keeps them. */
@RunWith(RobolectricTestRunner::class)
class TrafficStatisticsActivityTest {

    @Before
    fun setUp() {
        // Every test starts from a started app; the @After method runs after each test, even one
        // that fails.
        startApp()
    }

    @After
    fun tearDown() = finish()

    @Test
    fun theMineTabShowsTheHotspotsDailyUse() {
        addAccount("EMAIL", "tom@example.com", "Secret123")
        // single() stops the test unless the server holds exactly one device area.
        val devices = server.areas.filterIsInstance<DeviceArea>().single()
        // Binding the IMEI to the only account makes the hotspot the signed-in user's; single()
        // requires that the account just added is the only one.
        devices.bindings[IMEI] = DeviceArea.Binding(server.accounts.values.single().userId, "Hotspot A", listOf("FLOW"), System.currentTimeMillis())
        val used = LocalDate.now().minusDays(2)
        // Keys are ISO day strings from LocalDate.toString(); the zero-use day is kept on the
        // server so the screen's filtering can be seen.
        devices.traffic[IMEI] = mutableMapOf(used.toString() to 300.0, used.minusDays(1).toString() to 0.0)
        val home = loginWithEmail("tom@example.com", "Secret123")
        // Index 4 is the pager's fifth page, where the traffic entry sits.
        home.findViewById<ViewPager>(R.id.vp_home).currentItem = 4
        // The click waits until the entry is actually shown.
        idle { home.findViewById<View>(R.id.ll_traffic)?.isShown == true }
        click(home, R.id.ll_traffic)
        val traffic = next(TrafficStatisticsActivity::class.java).get()
        // The row label is the zero-padded month and day, so month 3, day 7 gives "03/07".
        val day = "%02d/%02d".format(used.monthValue, used.dayOfMonth)
        // the screen's texts, its list laid out first
        val shown = { traffic.findViewById<RecyclerView>(R.id.rvTraffic)?.let(::layout); texts(traffic.window.decorView) }
        // idle retries the check, laying out the list again each time, until the label appears or
        // the wait ends.
        assertTrue("the day with use is listed", idle { day in shown() })
        // the day that used nothing is left out
        val none = used.minusDays(1).let { "%02d/%02d".format(it.monthValue, it.dayOfMonth) }
        // Checked once, after the used day has shown, so the list is already filled.
        assertTrue(none !in shown())
    }

    private val IMEI = "860123000000001"
}
