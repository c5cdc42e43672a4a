package com.ixvonia.ui.main.point_goods

import android.view.View
import com.ixvonia.ui.common.ShopTestSupport
import com.ixvonia.ui.common.ShopTestSupport.awaitStarted
import com.ixvonia.ui.common.ShopTestSupport.shop
import com.ixvonia.ui.common.ShopTestSupport.until
import com.ixvonia.ui.main.common_web.CommonWebViewModel
import com.ixvonia.ui.personal.packet.ExchangePointSuccessActivity
import com.lanrotor.lansatra.standin.DeviceArea
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Points. A points goods picked on the points mall page shows what it costs and is redeemed: the order is placed and paid with points. */
@RunWith(RobolectricTestRunner::class)
class PointGoodsDetailActivityTest {

    @After
    fun cleanUp() = ShopTestSupport.cleanUp()

    @Test
    fun redeemingABalanceWithPointsSpendsThemAndRaisesTheBalance() {
        ShopTestSupport.startApp()
        val user = ShopTestSupport.signIn()
        shop.points[user] = 800
        // the points mall page (a web page) hands the goods it shows to the app
        CommonWebViewModel().toPointGoodsDetails(
            """{"id":"P5002","name":"5 USD balance (points)","type":"RECHARGE","amountIntegral":500,"currencyType":"USD","goodsPrice":"500"}"""
        )
        val detail = ShopTestSupport.opened(PointGoodsDetailActivity::class.java).get()
        // The balance it buys and the points it costs, apart, above the worded Redeem button
        assertTrue("shows ${ShopTestSupport.seen(detail.window.decorView)}", until { ShopTestSupport.seen(detail.window.decorView).containsAll(listOf("USD 500", "500 points", "Redeem")) })
        assertEquals(emptyList<Pair<String, String>>(), ShopTestSupport.overlapping(detail.window.decorView))
        val model = androidx.lifecycle.ViewModelProvider(detail)[PointGoodsDetailViewModel::class.java]
        assertTrue("the points are known and enough", until { model.redeemBtnEnable.value == true })
        detail.findViewById<View>(R.id.btn_redeem).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.string.ui_main_redeem).performClick()

        val done = awaitStarted()
        assertEquals("${ShopTestSupport.shownMessages(detail)} ${shop.server.received.map { it.path }}", ExchangePointSuccessActivity::class.java.name, done?.component?.className)
        val order = shop.orders.values.single()
        assertEquals("TOPUP", order.orderType)
        assertEquals("FINISHED", order.status)
        assertEquals(300L, shop.points[user])
        assertEquals(500.0, shop.balances[user]!!, 0.0)
    }

    @Test
    fun aDataPackageForPointsIsRedeemedForTheUsersHotspot() {
        ShopTestSupport.startApp()
        val user = ShopTestSupport.signIn { user ->
            val devices = shop.server.areas.filterIsInstance<DeviceArea>().single()
            devices.bindings["860123000000001"] = DeviceArea.Binding(user, null, listOf("FLOW"), System.currentTimeMillis())
        }
        shop.points[user] = 800
        // the page names the package by its goods code, which the detail asks the server for
        CommonWebViewModel().toPointGoodsDetails(
            """{"id":"P5001","code":"POINTS_US_1G","name":"USA 1GB 7 days (points)","type":"GOODS","amountIntegral":500,"currencyType":"USD","goodsPrice":"5.00"}"""
        )
        val detail = ShopTestSupport.opened(PointGoodsDetailActivity::class.java).get()
        assertTrue("shows ${ShopTestSupport.seen(detail.window.decorView)}", until { ShopTestSupport.seen(detail.window.decorView).containsAll(listOf("USA 1GB 7 days (points)", "Redeem")) })
        val model = androidx.lifecycle.ViewModelProvider(detail)[PointGoodsDetailViewModel::class.java]
        assertTrue("the points are known and enough", until { model.redeemBtnEnable.value == true })
        detail.findViewById<View>(R.id.btn_redeem).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.string.ui_main_redeem).performClick()
        // the package goes to the hotspot, the one device it is for
        assertEquals("${ShopTestSupport.shownMessages(detail)}", ExchangePointSuccessActivity::class.java.name, awaitStarted()?.component?.className)
        assertEquals("860123000000001", shop.orders.values.single().imei)
        assertEquals(300L, shop.points[user])
    }
}
