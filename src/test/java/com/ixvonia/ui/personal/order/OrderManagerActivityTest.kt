package com.ixvonia.ui.personal.order

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.awaitStarted
import com.ixvonia.ui.common.ShopTestSupport.shop
import com.ixvonia.ui.common.ShopTestSupport.texts
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.common.ShopTestSupport.until
import com.ixvonia.ui.common.view.pay.type_layout.OnlinePayLayout
import com.ixvonia.ui.personal.balance.BalanceActivity
import com.ixvonia.ui.personal.balance.RechargeCardActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Orders. An order placed at checkout is listed in the orders screen of the mine tab, and its row opens its detail, where it is cancelled and deleted; a top-up card's order opens its detail too. */
@RunWith(RobolectricTestRunner::class)
class OrderManagerActivityTest {

    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    /** An order placed at checkout (paying online, the cashier left), [paid] by the provider or not; returns the orders screen. */
    private fun placeAndListOrders(paid: Boolean = false): OrderManagerActivity {
        val pay = ShopTestSupport.openCheckout()
        // the eSIM is mailed to the address typed at checkout once paid
        pay.binding.etEsimEmail.setText("cat@example.com")
        val online = { pay.binding.vPay.let { v -> (0 until v.childCount).map { v.getChildAt(it) } }.filterIsInstance<OnlinePayLayout>().firstOrNull() }
        assertTrue(until { online()?.isEnabled == true })
        ShopTestSupport.idle()
        online()!!.performClick()
        assertTrue("the order is placed", until { shop.orders.isNotEmpty() })
        awaitStarted()
        if (paid) assertTrue(shop.payOrder(shop.orders.values.single().orderSN))
        return listOrders("Japan eSIM 3GB 15 days")
    }

    /** The mine tab's orders screen, once it lists the order [name]. */
    private fun listOrders(name: String): OrderManagerActivity {
        val home = ShopTestSupport.home
        home.findViewById<ViewPager>(R.id.vp_home).currentItem = 4
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        home.findViewById<View>(R.id.ll_order).performClick()
        val orders = ShopTestSupport.opened(OrderManagerActivity::class.java).get()
        assertTrue("the orders show: ${texts(orders)}", until { texts(orders).contains(name) })
        return orders
    }

    /** The order [name]'s row opens its detail. */
    private fun openDetail(orders: OrderManagerActivity, name: String = "Japan eSIM 3GB 15 days"): OrderDetailsActivity {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        ShopTestSupport.clickText(orders.window.decorView, name)
        return ShopTestSupport.opened(OrderDetailsActivity::class.java).get()
    }

    /** Taps the detail's button [id] (a second after the last tap: the app takes no quicker one); returns the dialog it opens. */
    private fun tap(detail: OrderDetailsActivity, id: Int): android.app.Dialog {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        detail.findViewById<View>(id).performClick()
        ShopTestSupport.idle()
        return org.robolectric.shadows.ShadowDialog.getLatestDialog()
    }

    @Test
    fun anOrderPlacedAtCheckoutIsListedInTheMineTabsOrders() {
        val orders = placeAndListOrders()
        // the list asks page after page while pages come back full: the one order is listed once
        val list = orders.findViewById<View>(R.id.recyclerView)
        assertTrue(until { ShopTestSupport.requests("queryOrderListForApp").isNotEmpty() && (list as androidx.recyclerview.widget.RecyclerView).childCount > 0 })
        assertEquals(1, ShopTestSupport.rowTexts(list).count { it == "Japan eSIM 3GB 15 days" })

        val detail = openDetail(orders)
        assertTrue("the detail shows: ${texts(detail)}", until { texts(detail).containsAll(listOf(shop.orders.values.single().orderSN, "Waiting for payment")) })
        // each amount stands in its row, its title first
        val shown = ShopTestSupport.seen(detail.window.decorView)
        assertEquals("$shown", listOf("Subtotal", "USD 12.00", "Amount to be paid", "USD 12.00"), shown.dropWhile { it != "Subtotal" }.take(4))
        // the order's number beside its title
        assertEquals("$shown", listOf("Order number", shop.orders.values.single().orderSN), shown.dropWhile { it != "Order number" }.take(2))

        // the unpaid order is cancelled from its detail
        val dialog = tap(detail, R.id.tvBtnCancelOrder)
        ShopTestSupport.clickText(dialog.window!!.decorView, "Confirm")
        assertTrue("the detail shows: ${texts(detail)}", until { texts(detail).contains("Cancelled") })
        assertEquals("CLOSE", shop.orders.values.single().status)
        // with the time it was cancelled at
        val cancelled = com.ixvonia.sdk.utils.TimeUtils.millis2String(shop.orders.values.single().cancelTime!!, com.ixvonia.sdk.utils.TimeUtils.getDateTimeFormat())
        val closed = ShopTestSupport.seen(detail.window.decorView)
        assertEquals("$closed", listOf("Cancel time", cancelled), closed.dropWhile { it != "Cancel time" }.take(2))

        // and then deleted: the detail closes and the server no longer holds it
        ShopTestSupport.clickText(tap(detail, R.id.tvBtnDelOrder).window!!.decorView, detail.getString(R.string.uservice_error_dialog_ok))
        assertTrue("the detail closes", until { detail.isFinishing })
        assertTrue(shop.orders.isEmpty())
    }

    @Test
    fun aPaidOrderIsUnsubscribedFromItsDetail() {
        val detail = openDetail(placeAndListOrders(paid = true))
        assertTrue("the detail shows: ${texts(detail)}", until { texts(detail).contains("Completed") && ShopTestSupport.requests("preCancelOrder").isNotEmpty() })
        // the eSIM went to the address given at checkout; it is sent again to another one
        assertTrue("the e-mail shows: ${texts(detail)}", until { ShopTestSupport.seen(detail.window.decorView).contains("cat@example.com") })
        val mail = tap(detail, R.id.tv_send_email)
        mail.findViewById<android.widget.EditText>(R.id.et_email).setText("dog@example.com")
        ShopTestSupport.clickText(mail.window!!.decorView, "OK")
        ShopTestSupport.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Send")
        assertTrue("resent: ${texts(detail)}", until { ShopTestSupport.seen(detail.window.decorView).contains("dog@example.com") })
        assertEquals(listOf("cat@example.com", "dog@example.com"), shop.orders.values.single().mailedTo)
        val dialog = tap(detail, R.id.tvBtnUnsubscribeOrder)
        assertTrue(texts(dialog.window!!.decorView).contains("Refund payment"))
        ShopTestSupport.clickText(dialog.window!!.decorView, "Unsubscribe")
        assertTrue("the detail shows: ${texts(detail)}", until { texts(detail).contains("Unsubscribed") })
        assertEquals("CANCEL", shop.orders.values.single().status)
    }

    @Test
    fun aTopUpOrdersDetailNamesItsAmounts() {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        // a top-up card redeemed on the balance screen is a top-up order
        val balance = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        balance.findViewById<View>(R.id.tvRechargeCard).performClick()
        val card = ShopTestSupport.opened(RechargeCardActivity::class.java).get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        card.findViewById<EditText>(R.id.recharge_code).setText("TOPUP-1000")
        card.findViewById<View>(R.id.btn_submit).performClick()
        val redeem = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.string.ui_personal_redeem) }
        assertTrue("the card is offered", until { redeem() != null })
        redeem()!!.performClick()
        assertTrue("redeemed", until { shop.orders.values.any { it.orderType == "TOPUP" } })
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit

        // its detail opens (its page fills the detail's pager) and titles its amounts
        val detail = openDetail(listOrders("Recharge extension: USD 10.00"), "Recharge extension: USD 10.00")
        assertTrue("the detail shows: ${texts(detail)}", until { ShopTestSupport.seen(detail.window.decorView).contains("Amount received") })
        val shown = ShopTestSupport.seen(detail.window.decorView)
        assertEquals("$shown", listOf("Amount received", "USD 10.00"), shown.dropWhile { it != "Amount received" }.take(2))
        assertEquals("$shown", listOf("Order number", shop.orders.values.single().orderSN), shown.dropWhile { it != "Order number" }.take(2))
        // a card's top-up was not paid for: no total
        assertTrue("$shown", !shown.contains("Total"))
    }
}
