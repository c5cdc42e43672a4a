/*
 * Robolectric tests of checkout run against ShopTestSupport's shop, whose orders and payOrder play
 * the server side, and they poll the screens with until. payOnline is shared by two tests and does
 * its steps in order: it opens the checkout, taps the online pay row, checks the placed order and
 * the cashier URL, pauses the checkout and builds the cashier page. cleanUp runs after every test.
 */
package com.ixvonia.ui.common.pay

import android.os.Looper
import android.view.View
import com.ixvonia.sdk.pay.payonline.PayOnLineWebActivity
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.awaitStarted
import com.ixvonia.ui.common.ShopTestSupport.shop
import com.ixvonia.ui.common.ShopTestSupport.texts
import com.ixvonia.ui.common.ShopTestSupport.until
import com.ixvonia.ui.common.pay.adapter.PayEasyBuyGoodsBean
import com.ixvonia.ui.common.pay.pending.PendingActivity
import com.ixvonia.ui.common.view.pay.type_layout.OnlinePayLayout
import com.ixvonia.ui.main.flow.FlowMallFragment
import com.ixvonia.ui.main.goods_detail.GoodsDetailActivity
import com.lanrotor.lansatra.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Checkout and pay. The order is placed on the server and paid on the online cashier page; a plan's pay screen offers plans to buy with it. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    /** From the eSIM's pay screen, pay online: the order placed and the cashier page opened on it. */
    private fun payOnline(): Triple<LansatraPayActivity, com.lanrotor.lansatra.standin.ShopArea.Order, ActivityController<PayOnLineWebActivity>> {
        val pay = ShopTestSupport.openCheckout()
        // This is a lambda rather than a value, so each call reads vPay's current children; it
        // gives the first OnlinePayLayout, or null while the rows are not there yet.
        val online = { pay.binding.vPay.let { v -> (0 until v.childCount).map { v.getChildAt(it) } }.filterIsInstance<OnlinePayLayout>().firstOrNull() }
        assertTrue("the online row shows: ${texts(pay)}", until { online()?.isEnabled == true })
        // Pending main-thread work finishes first, so the tap lands on the settled row.
        ShopTestSupport.idle()
        online()!!.performClick()

        val web = awaitStarted()
        assertEquals(PayOnLineWebActivity::class.java.name, web?.component?.className)
        // single fails if the tap placed no order or more than one.
        val order = shop.orders.values.single()
        assertEquals(listOf("E4001"), order.items.map { it.first.goodsId })
        assertEquals("PAYONLINE", order.payMethod)
        // orderSN in the URL ties the cashier page to this order.
        assertTrue(web!!.getStringExtra(PayOnLineWebActivity.INTENT_URL)!!.contains("orderSN=${order.orderSN}"))
        // the pay screen pauses under the cashier page
        ShopTestSupport.checkout.pause()
        return Triple(pay, order, Robolectric.buildActivity(PayOnLineWebActivity::class.java, web).setup())
    }

    @Test
    fun anOrderPaidOnTheCashierPageShowsPaid() {
        val (_, order, web) = payOnline()
        // Placing the order alone does not pay it.
        assertEquals("UNPAID", order.status)
        // the provider takes the payment (only the test's own call does), and its page says so
        assertTrue(shop.payOrder(order.orderSN))
        // This calls the cashier page's JavaScript bridge as the page itself would after a
        // payment.
        web.get().JSApi().jumpToNativePage("toPaySuccess")

        val pending = ShopTestSupport.opened(PendingActivity::class.java).get()
        // until is given 20000 as its limit for the paid text.
        assertTrue("paid shows: ${texts(pending)}", until(20000) { texts(pending).contains("Order successfully") })
        // the eSIM's result page shows its ways on; one opens the orders
        val shown = ShopTestSupport.seen(pending.window.decorView)
        assertTrue("$shown", shown.containsAll(listOf("Return home", "Review order", "Tutorial")))
        // The main clock moves 1100 ms so delayed work runs before the tap; the next test takes
        // the same step before its taps.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        ShopTestSupport.clickText(pending.window.decorView, "Review order")
        assertEquals(com.ixvonia.ui.personal.order.OrderManagerActivity::class.java.name, awaitStarted()?.component?.className)
    }

    @Test
    fun aPlansPayScreenOffersTheRecommendedPlansAlongsideWhicheverAnswersLast() {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        val home = ShopTestSupport.home
        home.findViewById<View>(R.id.ll_flow_mall).performClick()
        // The list is looked up anew on each call, because the visible FlowMallFragment and its
        // list appear only after the tab is tapped.
        val plans = { home.supportFragmentManager.fragments.filterIsInstance<FlowMallFragment>().firstOrNull { it.isVisible }?.view?.findViewById<View>(R.id.rv_content) }
        // == true counts a missing list as not found yet.
        assertTrue(until { plans()?.let { ShopTestSupport.scrollTo(it, "USA 5GB 30 days") } == true })
        // nextStartedActivity removes each started intent, so this loop empties the queue and
        // later lookups see only activities started from here on.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        ShopTestSupport.clickText(plans()!!, "USA 5GB 30 days")
        val detail = ShopTestSupport.opened(GoodsDetailActivity::class.java).get()
        assertTrue(until { detail.findViewById<View>(R.id.goods_detail_order).isEnabled })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        detail.findViewById<View>(R.id.goods_detail_order).performClick()
        val pay = ShopTestSupport.opened(LansatraPayActivity::class.java).get()
        val easyBuy = { ShopTestSupport.rowTexts(pay.findViewById(R.id.rv_easy_buy)) }
        assertTrue("easy buy shows ${easyBuy()}", until { easyBuy().contains("USA 1GB 7 days") })

        // the recommendation asked again answers after the transfer list, from the repository's background coroutine
        val model = pay.mViewModel!!
        var shown: List<PayEasyBuyGoodsBean>? = null
        // observeForever hands over the current value at once, so shown is cleared next; only the
        // answer to the new query can then satisfy the wait.
        model.mEasyBuyGoodsListLiveData.observeForever { shown = it }
        shown = null
        // The recommendation is asked for again with the pay screen's own salesBean.
        model.queryEasyBuyRecommendGoods(null, model.salesBean, "LOCAL")
        assertTrue(until { shown?.any { it.salesBean?.goodsName == "USA 1GB 7 days" } == true })
    }

    @Test
    fun leavingTheCashierPageUnpaidSaysTheOrderAwaitsPayment() {
        val (pay, order, web) = payOnline()
        // This backs out of the cashier page without paying.
        web.get().onBackPressed()
        web.pause().stop().destroy()
        // The checkout comes back to the front, where the unpaid message is expected.
        ShopTestSupport.checkout.resume()
        assertTrue("told: ${ShopTestSupport.shownMessages(pay)}", until { ShopTestSupport.shownMessages(pay).contains("Order already create") })
        // != true also counts a missing loadingToast as gone.
        assertTrue("the Loading box is gone", until { pay.loadingToast?.isShow() != true })
        assertEquals("UNPAID", order.status)
    }
}
