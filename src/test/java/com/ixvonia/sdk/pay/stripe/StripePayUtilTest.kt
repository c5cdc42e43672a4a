/*
 * Starts a Stripe web payment and opens the activity payWap launched, using the intent Robolectric
 * recorded. It then fires the page's success bridge call and checks that payWap's callback
 * received true.
 */
package com.ixvonia.sdk.pay.stripe

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StripePayUtilTest {

    /** The checkout page's success reaches the callback the payment was started with. */
    @Test
    fun theCheckoutPagesSuccessReachesTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        // Stays null until the callback runs, so the final assertEquals(true) also fails if the
        // callback never ran.
        var paid: Boolean? = null
        StripePayUtil.payWap(app, "token", "c1", "mvno", "ST1", "pk", "cs_1", "https://pay.example/pay/stripe?") { paid = it }
        val page = Robolectric.buildActivity(StripePayWebviewActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        page.get().JSApi().jumpToNativePage("toPaySuccess")
        page.destroy()
        assertEquals(true, paid)
    }
}
