package com.ixvonia.ui.personal.balance

import android.view.View
import android.widget.EditText
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.awaitStarted
import com.ixvonia.ui.common.ShopTestSupport.shop
import com.ixvonia.ui.common.ShopTestSupport.texts
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.common.ShopTestSupport.until
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Balance and top-up card. A valid card raises the balance; a used or unknown one is refused. */
@RunWith(RobolectricTestRunner::class)
class RechargeCardActivityTest {

    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    /** The balance screen, its top-up card button, and the card screen it opens. */
    private fun openCardScreen(): Pair<BalanceActivity, RechargeCardActivity> {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        val balance = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        balance.findViewById<View>(R.id.tvRechargeCard).performClick()
        // The balance screen is returned too, because the valid-card test later reads its
        // refreshed balance and converts it.
        return balance to ShopTestSupport.opened(RechargeCardActivity::class.java).get()
    }

    private fun submit(screen: RechargeCardActivity, code: String) {
        // the screen's buttons take no second click within a second of the last one (the user types meanwhile)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        screen.findViewById<EditText>(R.id.recharge_code).setText(code)
        screen.findViewById<View>(R.id.btn_submit).performClick()
    }

    /**
     * Null when there is no dialog or it has closed, so a polling until keeps waiting.
     */
    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun aValidCardRaisesTheBalance() {
        val (balance, card) = openCardScreen()
        val user = shop.server.accounts.values.single().userId
        assertTrue("the card screen's taps have words: ${ShopTestSupport.seen(card.window.decorView)}", ShopTestSupport.seen(card.window.decorView).containsAll(listOf("Customer service", "Submit")))
        // Typed in lower case, while the voucher is read below under TOPUP-1000, so the test
        // expects this entry to redeem that card.
        submit(card, "topup-1000")
        val offered = until { shownDialog()?.let { texts(it.window!!.decorView).any { t -> t.contains("USD 10.00") } } == true }
        assertTrue("the card's value is offered: ${ShopTestSupport.shownMessages(card)} ${shop.server.received.map { it.path }}", offered)
        shownDialog()!!.findViewById<View>(R.string.ui_personal_redeem).performClick()

        val done = awaitStarted()
        assertEquals(RechargeCardSucActivity::class.java.name, done?.component?.className)
        // Balances are in cents: 1000.0 is the USD 10.00 that the offer dialog named.
        assertEquals(1000.0, shop.balances[user]!!, 0.0)
        assertEquals(user, shop.vouchers["TOPUP-1000"]!!.usedBy)
        // the success screen refreshes the stored balance, which the balance screen shows
        Robolectric.buildActivity(RechargeCardSucActivity::class.java, done).setup()
        assertTrue("balance shown: ${texts(balance)}", until { texts(balance).any { it.contains("10.00") } })

        // the balance goes to points with one tap, confirmed (a point a cent); the app asks what it gives only online
        val cm = balance.getSystemService(android.net.ConnectivityManager::class.java)
        // The active network is given the internet capability, because the conversion offer is
        // fetched only when online.
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            org.robolectric.Shadows.shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val toPoints = balance.findViewById<View>(R.id.tv_one_click_redemption)
        assertEquals(listOf("One-click redemption"), ShopTestSupport.seen(toPoints))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        toPoints.performClick()
        // The confirm button becomes enabled once the offer has arrived; 1000 cents at a point a
        // cent makes 1000 points.
        assertTrue("the exchange is offered", until { shownDialog()?.findViewById<View>(R.id.btn_confirm)?.isEnabled == true })
        // it says the points the balance gives, under each other, and its buttons have words
        val offer = shownDialog()!!.window!!.decorView
        assertTrue("the exchange shows: ${ShopTestSupport.seen(offer)}", ShopTestSupport.seen(offer).containsAll(listOf("Convertible USD balance: USD 10.00, for 1000 points", "Cancel", "Confirm")))
        // An empty result means no two texts in the dialog overlap on screen.
        assertEquals(emptyList<Pair<String, String>>(), ShopTestSupport.overlapping(offer))
        shownDialog()!!.findViewById<View>(R.id.btn_confirm).performClick()
        // After confirming, the whole 1000 cents become 1000 points and the balance drops to 0.
        assertTrue("converted: ${ShopTestSupport.shownMessages(balance)}", until { shop.points[user] == 1000L })
        assertEquals(0.0, shop.balances[user]!!, 0.0)
    }

    /** The balance screen shows the balance to the cent: 3 cents and a USD 10.00 card read 10.03, not 10.02. */
    @Test
    fun theBalanceShowsEveryCent() {
        ShopTestSupport.startApp()
        // Runs before sign-in and stores 3.0, which is 3 cents, for the new user.
        ShopTestSupport.signIn(before = { shop.balances[it] = 3.0 })
        val balance = Robolectric.buildActivity(BalanceActivity::class.java).setup().get()
        balance.findViewById<View>(R.id.tvRechargeCard).performClick()
        val card = ShopTestSupport.opened(RechargeCardActivity::class.java).get()
        submit(card, "TOPUP-1000")
        assertTrue("the card's value is offered", until { shownDialog()?.findViewById<View>(R.string.ui_personal_redeem) != null })
        shownDialog()!!.findViewById<View>(R.string.ui_personal_redeem).performClick()
        Robolectric.buildActivity(RechargeCardSucActivity::class.java, awaitStarted()).setup()
        val shown = { balance.findViewById<android.widget.TextView>(R.id.balance_value).text.toString() }
        // 3 cents plus the card's 1000 cents is 1003 cents, so the screen must read 10.03; a total
        // that lost a cent would read 10.02.
        val cents = until { shown() == "10.03" }
        assertTrue("balance shown: ${shown()}", cents)
    }

    /** The mine tab's ways to earn points; the balance's one opens the balance, whose empty balance gives no points. */
    @Test
    fun theMineTabsEarnPointsRowOpensTheBalanceWhichRefusesAnEmptyOne() {
        ShopTestSupport.startApp()
        ShopTestSupport.signIn()
        val home = ShopTestSupport.home
        // Page index 4 is the fifth tab of vp_home, where the earn-points rows are expected.
        home.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_home).currentItem = 4
        assertTrue("the ways to earn points show: ${texts(home)}", until { ShopTestSupport.seen(home.window.decorView).containsAll(listOf("Earn points", "Balance to points", "Top-up card")) })
        ShopTestSupport.clickText(home.window.decorView, "Balance to points")
        val balance = ShopTestSupport.opened(BalanceActivity::class.java).get()

        // Moves the clock past the one-click button's guard before tapping it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        balance.findViewById<View>(R.id.tv_one_click_redemption).performClick()
        // With an empty balance the dialog's text ends in the refusal and its confirm button stays
        // disabled.
        assertTrue("the empty balance is refused", until { shownDialog()?.let { texts(it.window!!.decorView).any { t -> t.endsWith("Cannot redeemed") } } == true })
        assertEquals(false, shownDialog()!!.findViewById<View>(R.id.btn_confirm).isEnabled)
        // The refusal happens before any conversion request is sent to the server.
        assertEquals(0, ShopTestSupport.requests("balanceConvertAddIntegral").size)
    }

    @Test
    fun aUsedOrUnknownCardIsRefusedAndTheBalanceStays() {
        val (_, card) = openCardScreen()
        val user = shop.server.accounts.values.single().userId
        // The voucher is marked as used by another user before it is submitted, so the server has
        // a reason to refuse it.
        shop.vouchers["TOPUP-5000"]!!.usedBy = "someone else"

        submit(card, "TOPUP-5000")
        // Messages are matched by substring, so only the server's wording needs to contain the
        // phrase.
        assertTrue("a used card is refused", until { ShopTestSupport.shownMessages(card).any { it.contains("already been used") } })
        submit(card, "NO-SUCH-CARD")
        assertTrue("an unknown card is refused", until { ShopTestSupport.shownMessages(card).any { it.contains("does not exist") } })

        // No balance entry was ever created for the user, which is stricter than a balance of
        // zero.
        assertNull(shop.balances[user])
        // Neither card reached the top-up request; both were refused before it.
        assertEquals(0, ShopTestSupport.requests("TopUpByVoucher").size)
    }
}
