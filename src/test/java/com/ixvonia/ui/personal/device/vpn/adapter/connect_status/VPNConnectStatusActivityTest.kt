package com.ixvonia.ui.personal.device.vpn.adapter.connect_status

import android.view.View
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.personal.device.vpn.connect_status.VpnConnectStatusManager
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.ShopArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A VPN bought for the hotspot shows on its page; its VPN screen turns the hotspot's VPN on. */
@RunWith(RobolectricTestRunner::class)
class VPNConnectStatusActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun aVpnBoughtForTheHotspotIsTurnedOnFromItsScreen() {
        val page = DeviceTestSupport.openHotspot {
            // The user bought the VPN plan for the hotspot before (a paid order, as the shop left it).
            val shop = DeviceTestSupport.server.areas.filterIsInstance<ShopArea>().single()
            // getValue fails at once if the shop has no V6001 offer.
            val vpn = shop.offers.getValue("V6001")
            shop.orders["1"] = ShopArea.Order("1", "SN1", DeviceTestSupport.userId, "BUYPKG", listOf(vpn to 1), vpn.goodsPrice,
                vpn.goodsPrice, "USD", "ACCOUNT_AMOUNT", null, DeviceTestSupport.HOTSPOT, null)
            // payOrder gets the SN1 serial of the order stored just above, so the order must be in
            // orders before this call.
            shop.payOrder("SN1")
        }
        val card = page.findViewById<View>(R.id.layout_detail_vpn)
        // The card must be shown and carry the not-activated text before its button is clicked.
        await("the hotspot page shows the VPN card") { card.isShown && page.getString(R.string.ui_common_vpn_not_actived) in texts(card, true) }

        card.findViewById<View>(R.id.tv_to_buy_vpn).performClick()
        val screen = DeviceTestSupport.next(VPNConnectStatusActivity::class.java).get()
        // The open switch is clicked only once the manager reports isSupportVpn as true.
        await("the screen has heard the hotspot's VPN") { VpnConnectStatusManager.instance.isSupportVpn == true }
        screen.findViewById<View>(R.id.tv_vpn_open_status).performClick()
        await("the screen shows the VPN on") { page.getString(R.string.ui_common_vpn_connect_succ) in texts(screen.window.decorView, true) }
        assertEquals(3, DeviceTestSupport.device.vpnStatus)
        assertEquals("US", DeviceTestSupport.device.vpnZone)
    }
}
