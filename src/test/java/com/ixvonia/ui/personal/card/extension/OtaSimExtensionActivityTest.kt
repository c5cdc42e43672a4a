package com.ixvonia.ui.personal.card.extension

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.utils.TimeUtils
import com.ixvonia.sdk.pay.payonline.PayOnLineWebActivity
import com.ixvonia.ui.common.pay.dialog.PayDialog
import com.ixvonia.ui.common.view.pay.type_layout.OnlinePayLayout
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.shop
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.card.SimTestSupport.texts
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.SimArea
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Extending a linked SIM card from its detail: the extension on sale is offered, ordered from the pay dialog, and once paid the card's expiry is later. */
@RunWith(RobolectricTestRunner::class)
class OtaSimExtensionActivityTest {

    private val iccid = "89852000000000000011"

    @get:Rule
    val signedIn = SimTestSupport.SignedIn(iccid)

    @Test
    fun theCardsExtensionIsOfferedPaidAndShown() {
        val expiry = SimTestSupport.sim.cards.getValue(iccid).expireTime
        val detail = SimTestSupport.openDetail()
        detail.findViewById<View>(R.id.btn_ota_sim_delay).performClick()
        val extension = Robolectric.buildActivity(OtaSimExtensionActivity::class.java, started(detail)).setup().get()
        val offers = extension.findViewById<RecyclerView>(R.id.rv_pkg_extension)
        await("the extension is offered") { layout(offers); texts(offers, R.id.tv_name) == listOf("OTA SIM card 1 year extension") }
        // the first extension is chosen: its price is the one to pay
        val price = extension.findViewById<TextView>(R.id.tv_extension_real_price).text.toString()
        assertTrue(price, price.startsWith("USD "))
        // the card's number and its validity stand one under the other, and the pay button says what it does
        val number = extension.findViewById<View>(R.id.iv_extension_iccid)
        val (numberAt, validityAt) = listOf(number, extension.findViewById<View>(R.id.tv_extension_effective_time)).map { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[1] }
        assertTrue(validityAt >= numberAt + number.height && extension.findViewById<TextView>(R.id.btn_extension_to_pay).text.isNotEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        extension.findViewById<View>(R.id.btn_extension_to_pay).performClick()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<PayDialog>().single()
        assertEquals(price, dialog.findViewById<TextView>(R.id.tvPayAmount).text.toString())
        // the pay dialog offers the online payment for it
        await("the online row shows") { find(dialog.window!!.decorView)?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        find(dialog.window!!.decorView)!!.performClick()
        // "Pay online" places the card's extension order and opens the cashier page on it
        assertEquals(PayOnLineWebActivity::class.java.name, started(extension).component?.className)
        val order = shop.orders.values.single()
        assertEquals("UNPAID", order.status)
        assertEquals(iccid, SimTestSupport.sim.orderedFor[order.orderSN])
        // the provider takes the payment (only the test's own call does)
        assertTrue(shop.payOrder(order.orderSN))
        // the card detail, refreshed, shows the expiry a year later
        val later = TimeUtils.millis2String(expiry + 365 * SimArea.DAY, TimeUtils.getDateFormat())
        detail.findViewById<SmartRefreshLayout>(R.id.sr_ota_sim_detail).autoRefresh()
        await("the later expiry shows") { detail.findViewById<TextView>(R.id.tv_ota_sim_effective_time).text.toString() == later }
    }

    private fun find(v: View): OnlinePayLayout? = when (v) {
        is OnlinePayLayout -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
}
