package com.ixvonia.ui.personal.packet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.common.pay.pending.PendingActivity
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.DeviceArea
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My data packages, opened from the pay result's "check data" after a plan was paid. */
@RunWith(RobolectricTestRunner::class)
class PacketActivityTest {

    @get:Rule
    val signedIn = SimTestSupport.SignedIn()

    @Test
    fun paidPlansAreListedInMyPackagesAndTheExpiredOnesAreOffered() {
        SimTestSupport.paidPlan("BALANCE", null)
        val id = SimTestSupport.paidPlan("PAYONLINE", null)
        // the pay screen opens the result page on the paid order
        TheRouter.build(MyApplication.getInstance().routeManager.pendingActivity)
            .withInt("type", PendingActivity.TYPE_PAY).withString("orderId", id).withString("name", "USA 1GB 7 days")
            .withString("category_code", "LLCP").navigation()
        val pending = Robolectric.buildActivity(PendingActivity::class.java, SimTestSupport.startedActivity(signedIn.app)).setup().get()
        val check = pending.findViewById<View>(R.id.tv_check_data)
        await("check data shows") { check.visibility == View.VISIBLE }
        check.performClick()
        val packets = Robolectric.buildActivity(PacketActivity::class.java, started()).setup().get()
        // a row is as high as its plan: both show, and the list's footer under them
        await("both plans are listed") { names(packets.window.decorView).count { it == "USA 1GB 7 days" } == 2 }
        // the page that lists them ("Unlink device": no device is bound) has closed its Loading box
        await("the Loading box is gone") { packets.loadingToast?.isShow() != true }
        val expired = packets.getString(R.string.sim_expired_packages)
        await("the footer offers the expired packages") { names(packets.window.decorView).contains(expired) }
        find(packets.window.decorView, expired)!!.performClick()
        val next = SimTestSupport.startedActivity(signedIn.app)
        assertEquals(ExpiryPacketActivity::class.java.name, next.component?.className)
        // the paid plans are valid: the expired page, once answered, says it has none and its Loading box is gone
        val page = Robolectric.buildActivity(ExpiryPacketActivity::class.java, next).setup().get()
        val none = page.getString(R.string.ui_common_vpn_null_invalid_packages)
        await("the expired page says it has none") { none in names(page.window.decorView) }
        await("the Loading box is gone") { page.loadingToast?.isShow() != true }
        assertFalse("USA 1GB 7 days" in names(page.window.decorView))
    }

    @Test
    fun aPlanOnTheBoundHotspotIsListedOnItsTab() {
        SimTestSupport.devices.bindings[IMEI] = DeviceArea.Binding(SimTestSupport.userId, null, listOf("FLOW"), System.currentTimeMillis())
        SimTestSupport.paidPlan("BALANCE", IMEI)
        // the device tab's list, as the app stores it
        SimTestSupport.storeDevices()
        TheRouter.build(MyApplication.getInstance().routeManager.myPacketActivity).withString("imei", IMEI).navigation()
        val packets = Robolectric.buildActivity(PacketActivity::class.java, started()).setup().get()
        val tab = packets.supportFragmentManager
        await("the hotspot's tab lists the plan") {
            tab.fragments.filterIsInstance<DevicePacketFragment>().any { it.view?.let { v -> "USA 1GB 7 days" in names(v) } == true }
        }
    }

    /** The page's device query, once answered, ends its loading state (a retry after an error otherwise stayed loading). */
    @Test
    fun theAnsweredDeviceQueryEndsTheLoadingState() {
        val model = PacketViewModel()
        model.queryDevice()
        await("the loading state ends") { model.refreshState.value?.status == Status.SUCCESS }
    }

    private val IMEI = "860123000000001"

    private fun started(): Intent = SimTestSupport.startedActivity(signedIn.app).also {
        assertEquals(PacketActivity::class.java.name, it.component?.className)
    }

    private fun find(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    private fun names(v: View): List<String> {
        if (v is RecyclerView) SimTestSupport.layout(v)
        return if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { names(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
    }
}
