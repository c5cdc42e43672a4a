/*
 * Exercises coupons through checkout. ShopTestSupport seeds shop.coupons for the signed-in user
 * and opens the pay screen. The tests hand the coupon picker's result back to the pay screen
 * themselves with receiveResult. The price shown then comes from the PreCalcOrder request, and
 * that request's promotionCode and the created order are checked against the pick. The mine-tab
 * test reads the same seeded coupons through the account screens, where a used coupon belongs only
 * on the invalid list. The exchange test types an unknown code and expects a refusal, then types a
 * known one and carries it back to checkout.
 */
package com.ixvonia.ui.main.coupon

import android.app.Activity
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.awaitStarted
import com.ixvonia.ui.common.ShopTestSupport.shop
import com.ixvonia.ui.common.ShopTestSupport.texts
import com.ixvonia.ui.common.ShopTestSupport.until
import com.ixvonia.ui.common.view.pay.type_layout.OnlinePayLayout
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.ShopArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Coupons for an order. The pay screen's coupon list shows the usable and unusable ones; a chosen one lowers the price. */
@RunWith(RobolectricTestRunner::class)
class CouponActivityTest {

    /**
     * Runs ShopTestSupport.cleanUp after every test, whether it passed or failed.
     */
    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    @Test
    fun aUsableCouponChosenOnThePayScreenLowersTheOrder() {
        // This is an expiry one year ahead, in epoch milliseconds. 365L makes the product a Long,
        // because 365*24*3600*1000 = 31,536,000,000 would overflow Int.
        val year = System.currentTimeMillis() + 365L * 24 * 3600 * 1000
        // The lambda receives the signed-in user, so each coupon is owned by them. Amounts appear
        // to be in hundredths: C2's 5000.0 matches the USD 50 in its title.
        val pay = ShopTestSupport.openCheckout { user ->
            shop.coupons += ShopArea.Coupon("C1", user, "SAVE3", "USD 3 off", 3.0, 1000.0, "USD", year)
            shop.coupons += ShopArea.Coupon("C2", user, "SAVE10", "USD 10 off from USD 50", 10.0, 5000.0, "USD", year)
        }
        ShopTestSupport.idle()
        // fl_coupons starts the coupon picker. awaitStarted returns its intent, which the test
        // then builds into the activity by hand.
        pay.findViewById<android.view.View>(R.id.fl_coupons).performClick()
        val open = awaitStarted()
        assertEquals(CouponActivity::class.java.name, open?.component?.className)
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, open).setup().get()
        val list = { coupons.findViewById<android.view.View>(R.id.rv_coupon_list) }
        assertTrue("both coupons show: ${ShopTestSupport.rowTexts(list())}", until { ShopTestSupport.rowTexts(list()).containsAll(listOf("USD 3 off", "USD 10 off from USD 50")) })
        assertTrue(ShopTestSupport.scrollTo(list(), "USD 3 off"))
        ShopTestSupport.clickText(list(), "USD 3 off")
        // Tapping a coupon finishes the picker with a result. That result must be delivered to the
        // pay screen together with the same intent that opened the picker.
        assertTrue(coupons.isFinishing)
        shadowOf(pay).receiveResult(open, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)

        // USD 9.00 is the price after the 3.0 discount. The order below stores the same amount as
        // 900.0, in hundredths.
        assertTrue("the lower price shows: ${texts(pay)}", until { pay.binding.tvRealPrice.text.toString() == "USD 9.00" })
        assertEquals("SAVE3", ShopTestSupport.requests("PreCalcOrder").last().params["promotionCode"])
        // vPay holds one child layout per pay method. single() fails if there is no online layout
        // or more than one.
        val online = pay.binding.vPay.let { v -> (0 until v.childCount).map { v.getChildAt(it) } }.filterIsInstance<OnlinePayLayout>().single()
        ShopTestSupport.idle()
        online.performClick()
        assertTrue(until { shop.orders.isNotEmpty() })
        val order = shop.orders.values.single()
        assertEquals("SAVE3", order.promotionCode)
        assertEquals(900.0, order.amount, 0.0)
    }

    @Test
    fun theMineTabsCouponsListTheUsableOnesAndTheInvalidOnesBehindTheirEntry() {
        ShopTestSupport.startApp()
        val user = ShopTestSupport.signIn()
        val year = System.currentTimeMillis() + 365L * 24 * 3600 * 1000
        shop.coupons += ShopArea.Coupon("C1", user, "SAVE3", "USD 3 off", 3.0, 1000.0, "USD", year)
        // usedOrder ties C2 to order O1, so it must show only behind the invalid-coupon entry.
        shop.coupons += ShopArea.Coupon("C2", user, "SAVE5", "USD 5 off", 5.0, 1000.0, "USD", year, usedOrder = "O1")
        val home = ShopTestSupport.home
        // Page 4 of the home pager is the tab holding ll_coupon. The 1100 ms idle lets the app's
        // one-second guard on repeated clicks pass before the tap.
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home).currentItem = 4
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        home.findViewById<android.view.View>(R.id.ll_coupon).performClick()
        val coupons = ShopTestSupport.opened(com.ixvonia.ui.personal.coupon.AccountCouponActivity::class.java).get()
        assertTrue("the usable coupon shows: ${texts(coupons)}", until { ShopTestSupport.seen(coupons.window.decorView).contains("USD 3 off") })
        assertFalse(ShopTestSupport.seen(coupons.window.decorView).contains("USD 5 off"))
        coupons.findViewById<android.view.View>(R.id.tv_invalid_coupon_enter).performClick()
        val invalid = ShopTestSupport.opened(com.ixvonia.ui.personal.coupon.InvalidCouponActivity::class.java).get()
        assertTrue("the used coupon shows: ${texts(invalid)}", until { ShopTestSupport.seen(invalid.window.decorView).contains("USD 5 off") })
        assertFalse(ShopTestSupport.seen(invalid.window.decorView).contains("USD 3 off"))
    }

    @Test
    fun anExchangeCodeGivesACouponForTheOrderAndAnUnknownOneIsRefused() {
        val pay = ShopTestSupport.openCheckout()
        ShopTestSupport.idle()
        pay.findViewById<android.view.View>(R.id.fl_coupons).performClick()
        val open = awaitStarted()
        // the pay screen pauses under the coupon screen (the app's loading box follows the screen in front)
        ShopTestSupport.checkout.pause()
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, open).setup().get()
        // the list has loaded (its request answered, its Loading box gone) before a code is typed
        ShopTestSupport.awaitRequest("queryCustPromotionByGoods")
        // The wait needs loadingToast to exist and be closed, because null == false is false.
        // Typing earlier would race the list's loading.
        assertTrue(until { coupons.loadingToast?.isShow() == false })
        val code = coupons.findViewById<android.widget.EditText>(R.id.coupon_search_input)
        code.setText("NOSUCH")
        coupons.findViewById<android.view.View>(R.id.coupon_search_exchange_btn).performClick()
        assertTrue("refused", until { ShopTestSupport.shownMessages(coupons).any { it.contains("not valid") } })
        // Here != true also accepts a null loadingToast, unlike the == false wait above.
        assertTrue("the Loading box is gone", until { coupons.loadingToast?.isShow() != true })

        // The code is typed in lowercase, while the final assertion expects the stored coupon's
        // code in capitals, WELCOME5.
        code.setText("welcome5")
        coupons.findViewById<android.view.View>(R.id.coupon_search_exchange_btn).performClick()
        assertTrue(until { coupons.isFinishing })
        shadowOf(pay).receiveResult(open, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)
        ShopTestSupport.checkout.resume()
        assertTrue("the lower price shows: ${texts(pay)}", until { pay.binding.tvRealPrice.text.toString() == "USD 7.00" })
        // Only the exchanged coupon is in shop.coupons, so the refused NOSUCH must not have added
        // one.
        assertEquals(listOf("WELCOME5"), shop.coupons.map { it.promotionCode })
    }
}
