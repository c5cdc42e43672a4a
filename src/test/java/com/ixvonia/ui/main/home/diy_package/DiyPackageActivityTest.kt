/*
 * Walks a DIY package from the web mall's native jump to the pay screen. The DIY screen loads
 * sizes and refuses a purchase while nothing is picked. Countries come back from the picker
 * through a result the test delivers by hand, and the size and day count come from a dialog. The
 * server's total must then show on both screens. The last PreCalcOrder request's goodsList is
 * parsed to check the countries and days that were sent. Every tap follows pause() because the app
 * ignores a click within a second of the previous one.
 */
package com.ixvonia.ui.main.home.diy_package

import android.os.Looper
import android.view.View
import com.google.gson.JsonParser
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.clickText
import com.ixvonia.ui.common.ShopTestSupport.opened
import com.ixvonia.ui.common.ShopTestSupport.texts
import com.ixvonia.ui.common.ShopTestSupport.until
import com.ixvonia.ui.common.pay.LansatraPayActivity
import com.ixvonia.ui.common.util.BannerUtil
import com.lanrotor.lansatra.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A DIY package. The web mall opens it; the countries, data size and days picked are priced by the server and go on to pay. */
@RunWith(RobolectricTestRunner::class)
class DiyPackageActivityTest {

    /**
     * Runs ShopTestSupport.cleanUp after every test, whether it passed or failed.
     */
    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    /** The app's clicks take no second click within a second of the last. */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    @Test
    fun aPackageOfPickedCountriesDataAndDaysIsPricedAndGoesToPay() {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        // Drains the intents started while signing in, so opened() below finds the DIY screen and
        // not an earlier activity.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // the web mall's "todiypage"
        BannerUtil.jumpToNativePage("todiypage")
        val diy = opened(DiyPackageActivity::class.java).get()
        assertTrue("the sizes show: ${texts(diy)}", until { ShopTestSupport.rowTexts(diy.findViewById(R.id.rvFlowSize)).contains("3GB") })
        pause()
        diy.findViewById<View>(R.id.btn_purchase).performClick()
        // With no country chosen, the purchase tap must show the message Select country.
        assertTrue("nothing picked: ${ShopTestSupport.shownMessages(diy)}", until { ShopTestSupport.shownMessages(diy).contains("Select country") })

        pause()
        diy.findViewById<View>(R.id.tv_select_country).performClick()
        // The picker is started for a result. Its intent is therefore taken from
        // nextStartedActivityForResult, and its result is handed back with receiveResult below.
        val pickIntent = shadowOf(diy).nextStartedActivityForResult
        val picker = org.robolectric.Robolectric.buildActivity(SelectCountryDiyActivity::class.java, pickIntent.intent).setup().get()
        assertTrue("the countries show: ${texts(picker)}", until { texts(picker).contains("Japan") })
        clickText(picker.window.decorView, "United States")
        clickText(picker.window.decorView, "Japan")
        pause()
        picker.findViewById<View>(R.id.tv_submit).performClick()
        shadowOf(diy).receiveResult(pickIntent.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        assertTrue(until { ShopTestSupport.rowTexts(diy.findViewById(R.id.rvCountry)).containsAll(listOf("United States", "Japan")) })
        clickText(diy.findViewById(R.id.rvFlowSize), "3GB")
        pause()
        diy.findViewById<View>(R.id.tv_period).performClick()
        val days = ShadowDialog.getLatestDialog()
        ShopTestSupport.idle()
        // Picks 7 in the day dialog; btn_next then confirms the choice.
        clickText(days.window!!.decorView, "7")
        days.findViewById<View>(R.id.btn_next).performClick()
        // two countries, each 3GB at USD 2.00 a GB and 7 days at USD 0.10 a day
        val total = { diy.findViewById<android.widget.TextView>(R.id.tv_total_money).text.toString() }
        // Expected total: 2 × (3 × 2.00 + 7 × 0.10) = 2 × 6.70 = 13.40.
        assertTrue("the price: ${total()}", until { total() == "USD 13.40" })

        // Drains earlier intents again, so opened() returns the pay screen started by this
        // purchase tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        pause()
        diy.findViewById<View>(R.id.btn_purchase).performClick()
        val pay = opened(LansatraPayActivity::class.java).get()
        assertTrue("the pay screen: ${texts(pay)}", until { pay.findViewById<android.widget.TextView>(R.id.tv_real_price).text.toString() == "USD 13.40" })
        // goodsList is sent as a JSON array string. Only its first item is read, and its field
        // name quanity is matched exactly as it stands.
        val item = JsonParser.parseString(ShopTestSupport.requests("PreCalcOrder").last().params["goodsList"].toString()).asJsonArray[0].asJsonObject
        assertEquals(setOf("US", "JP"), item["mccList"].asJsonArray.map { it.asString }.toSet())
        // The seven days picked in the dialog travel as quanity.
        assertEquals(7, item["quanity"].asInt)
    }
}
