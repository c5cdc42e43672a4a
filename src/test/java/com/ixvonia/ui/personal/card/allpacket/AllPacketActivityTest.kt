package com.ixvonia.ui.personal.card.allpacket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity
import com.ixvonia.ui.personal.card.list.OtaSimActivity
import com.lanrotor.lansatra.R
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 28: a linked SIM's packages, from the SIM list through the card's detail to "All packages". */
@RunWith(RobolectricTestRunner::class)
class AllPacketActivityTest {

    private lateinit var app: android.app.Application
    private val iccid = "89852000000000000011"

    @Before
    fun setUp() {
        app = SimTestSupport.startSignedIn()
        SimTestSupport.sim.links[iccid] = SimTestSupport.userId
    }

    @After
    fun tearDown() = SimTestSupport.finish()

    @Test
    fun theCardsPackagesShowAndAnExpiredOneOnlyInTheExpiredList() {
        SimTestSupport.sim.packages += SimTestSupport.sim.packages.single { it.iccid == iccid }
            .copy(relationId = "OLD0011", goodsName = "Old 500MB", status = "EXPIRE", orderSN = "SNOLD0011")

        TheRouter.build(MyApplication.getInstance().routeManager.otaSimActivity).navigation()
        val list = Robolectric.buildActivity(OtaSimActivity::class.java, SimTestSupport.startedActivity(app)).setup().get()
        val cards = list.findViewById<RecyclerView>(R.id.rvOtaSim)
        await("the card is listed") { layout(cards); cards.adapter?.itemCount == 1 && cards.childCount == 1 }
        cards.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(OtaSimDetailActivity::class.java, started(list)).setup().get()
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        val all = Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        await("the package is listed") { layout(packets); titles(packets).isNotEmpty() }
        assertEquals(listOf("OTA SIM starter 1GB 30 days"), titles(packets))
        assertFalse(titles(packets).contains("Old 500MB"))
    }

    private fun titles(rv: RecyclerView) =
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvPacketTitle)?.text?.toString() }
}
