package com.ixvonia.ui.personal.card.allpacket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.pkg.SimExpiryPacketActivity
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.card.SimTestSupport.texts
import com.lanrotor.lansatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 28: a linked SIM's packages, from the SIM list through the card's detail to "All packages". */
@RunWith(RobolectricTestRunner::class)
class AllPacketActivityTest {

    private val iccid = "89852000000000000011"

    @get:Rule
    val signedIn = SimTestSupport.SignedIn(iccid)

    @Test
    fun theCardsPackagesShowAndAnExpiredOneOnlyInTheExpiredList() {
        SimTestSupport.sim.packages += SimTestSupport.sim.packages.single { it.iccid == iccid }
            .copy(relationId = "OLD0011", goodsName = "Old 500MB", status = "EXPIRE", orderSN = "SNOLD0011")

        val detail = SimTestSupport.openDetail()
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        val all = Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        await("the package is listed") { layout(packets); texts(packets, R.id.tvPacketTitle).isNotEmpty() }
        assertEquals(listOf("OTA SIM starter 1GB 30 days"), texts(packets, R.id.tvPacketTitle))
        assertFalse(texts(packets, R.id.tvPacketTitle).contains("Old 500MB"))
    }

    @Test
    fun theExpiredPackagesOfACardWithoutAnySaySo() {
        val detail = SimTestSupport.openDetail()
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        val all = Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
        all.findViewById<View>(R.id.tv_expricy_pack).performClick()
        val expired = Robolectric.buildActivity(SimExpiryPacketActivity::class.java, started(all)).setup().get()
        val list = expired.findViewById<RecyclerView>(R.id.recycler_view)
        val none = expired.getString(R.string.ui_common_vpn_null_invalid_packages)
        // the empty row's tip is within the row's room (no view of the row takes it all)
        await("the tip shows") { layout(list); list.findViewById<TextView>(R.id.tv_tip)?.let { it.text.toString() == none && it.height > 0 && it.bottom <= list.height } == true }
    }
}
