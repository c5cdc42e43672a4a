package com.ixvonia.ui.personal.card.detail

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.pay.payonline.PayOnLineWebActivity
import com.ixvonia.sdk.usim.repository.SimRepository
import com.ixvonia.sdk.usim.core.bean.QueryOtaSimSalesVO
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.pay.LansatraPayActivity
import com.ixvonia.ui.common.view.pay.type_layout.OnlinePayLayout
import com.ixvonia.ui.main.goods_detail.GoodsDetailActivity
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.shop
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.card.SimTestSupport.texts
import com.ixvonia.ui.personal.card.allpacket.AllPacketActivity
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking

/** Buying a package for a linked SIM card from the card's detail; once paid it is on the card; the phone's check of the card. */
@RunWith(RobolectricTestRunner::class)
class OtaSimDetailActivityTest {

    private val iccid = "89852000000000000011"

    @get:Rule
    val signedIn = SimTestSupport.SignedIn(iccid)

    @Test
    fun aPackageOrderedForTheCardIsOnItOncePaid() {
        val detail = SimTestSupport.openDetail()
        // the card's goods are the SIM packages on sale
        val goods = detail.findViewById<RecyclerView>(R.id.rv_pkg_list)
        await("the SIM package is offered") { layout(goods); texts(goods, R.id.tv_goods_name) == listOf("OTA SIM 3GB 30 days") }
        // Moves the main looper's clock on by 1.1 s so work posted with a delay runs before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        goods.getChildAt(0).performClick()
        val goodsDetail = Robolectric.buildActivity(GoodsDetailActivity::class.java, started(detail)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        await("the order button is enabled") { goodsDetail.findViewById<View>(R.id.goods_detail_order).isEnabled }
        goodsDetail.findViewById<View>(R.id.goods_detail_order).performClick()
        val pay = Robolectric.buildActivity(LansatraPayActivity::class.java, started(goodsDetail)).setup().get()
        // A lambda, so each call reads the pay view's children afresh; it gives null until the
        // online row exists, and the await keeps polling.
        val online = { pay.binding.vPay.let { v -> (0 until v.childCount).map { v.getChildAt(it) } }.filterIsInstance<OnlinePayLayout>().firstOrNull() }
        await("the online row shows") { online()?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        online()!!.performClick()
        // Choosing online payment only opens the web cashier; it pays nothing itself.
        assertEquals(PayOnLineWebActivity::class.java.name, started(pay).component?.className)

        // single fails unless this flow placed exactly one order, and it holds the one goods item
        // offered.
        val order = shop.orders.values.single()
        assertEquals(listOf("S6001"), order.items.map { it.first.goodsId })
        assertEquals("UNPAID", order.status)
        // the provider takes the payment (only the test's own call does)
        assertTrue(shop.payOrder(order.orderSN))

        // After payment, "All packages" is opened anew so it reads the card's packages again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        val all = Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        // contains, not equality, since the card's other packages stay listed beside the bought
        // one.
        await("the bought package is on the card") { layout(packets); texts(packets, R.id.tvPacketTitle).contains("OTA SIM 3GB 30 days") }
    }

    @Test
    fun thePhonesCheckOfTheCardReadsItsPackagesAsLists() {
        // the check the phone makes of an adapter's card once the card has a package (its detail starts it)
        val user = runBlocking { UserRepository().user() }!!
        // Both the success and the failure callback write here, so the await ends on either; the
        // cast below fails if the failure value came back.
        var valid: Any? = null
        SimRepository().queryOtaSimOfferList(iccid, user.accessToken, user.userId, { valid = it }, { valid = it })
        await("the card's packages are answered") { valid != null }
        // the card's starter package, not the answer's envelope
        assertEquals(listOf("OTA SIM starter 1GB 30 days"), (valid as List<*>).map { (it as QueryOtaSimSalesVO).goodsName })
        var answer: Any? = null
        // Same pattern for the expired packages: the await ends on either answer.
        SimRepository().queryInvalidOtaSimOfferList(iccid, user.accessToken, user.userId, { answer = it }, { answer = it })
        await("the expired packages are answered") { answer != null }
        // none has expired: an empty list, not an error
        assertEquals(emptyList<Any>(), answer)
    }
}
