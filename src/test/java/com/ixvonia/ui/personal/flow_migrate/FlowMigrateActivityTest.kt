package com.ixvonia.ui.personal.flow_migrate

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.packet.PacketActivity
import com.ixvonia.ui.personal.packet.PacketDetailsActivity
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.DeviceArea
import com.lanrotor.lansatra.standin.StandInServer
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A plan on one hotspot moved to the account's other hotspot, or to another account's, from the plan's detail. */
@RunWith(RobolectricTestRunner::class)
class FlowMigrateActivityTest {

    /**
     * from holds the paid plan in every test and to is the target; the bindings below are stored
     * under these ids.
     */
    private val from = "860123000000001"
    private val to = "860123000000002"

    @get:Rule
    val signedIn = SimTestSupport.SignedIn()

    @Test
    fun aPlanMovesToTheOtherDevice() {
        val devices = SimTestSupport.devices
        // Both bindings carry FLOW, and the last value is the bind time; A's is the current time.
        devices.bindings[from] = DeviceArea.Binding(SimTestSupport.userId, "Hotspot A", listOf("FLOW"), System.currentTimeMillis())
        // bound before A: the list shows A, the newest, first (the page opens on A's tab)
        devices.bindings[to] = DeviceArea.Binding(SimTestSupport.userId, "Hotspot B", listOf("FLOW"), System.currentTimeMillis() - 60_000)
        val flow = openMigration()
        // single fails unless exactly one my-account fragment is attached, and requireView fails
        // if it has no view yet.
        val mine = flow.supportFragmentManager.fragments.filterIsInstance<FlowMigrateMyAccountFragment>().single().requireView()
        // tick advances the main looper before each click, so work posted by the previous step has
        // run.
        tick(); mine.findViewById<View>(R.id.ll_select_device).performClick()
        var dialog: android.app.Dialog? = null
        // dialog keeps the last shown dialog that has an rv_device list, so the steps below use
        // the device choice and not some earlier dialog.
        await("the device choice opens") { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.rv_device) != null }?.also { dialog = it } != null }
        val list = dialog!!.findViewById<RecyclerView>(R.id.rv_device)
        // The list is laid out on each poll because a RecyclerView creates its row views only
        // during layout.
        await("the other device is offered") { layout(list); find(list, "Hotspot B") != null }
        // rowOf turns the matching label into its list row, so the click lands on the row itself.
        rowOf(find(list, "Hotspot B")!!).performClick()
        tick(); dialog!!.findViewById<View>(R.id.dialog_qa_btn_ok).performClick()
        tick(); mine.findViewById<View>(R.id.tv_save).performClick()
        // clickOk presses OK on the newest showing dialog that offers it, the confirmation after
        // Save.
        tick(); clickOk(flow)

        await("the plan is on the other device") { SimTestSupport.sim.moved.isNotEmpty() }
        assertEquals(SimTestSupport.userId to to, SimTestSupport.sim.moved.values.single())
    }

    @Test
    fun aCancelledChoiceMovesNothing() {
        val devices = SimTestSupport.devices
        devices.bindings[from] = DeviceArea.Binding(SimTestSupport.userId, "Hotspot A", listOf("FLOW"), System.currentTimeMillis())
        devices.bindings[to] = DeviceArea.Binding(SimTestSupport.userId, "Hotspot B", listOf("FLOW"), System.currentTimeMillis() - 60_000)
        val flow = openMigration()
        val mine = flow.supportFragmentManager.fragments.filterIsInstance<FlowMigrateMyAccountFragment>().single().requireView()
        tick(); mine.findViewById<View>(R.id.ll_select_device).performClick()
        var dialog: android.app.Dialog? = null
        await("the device choice opens") { ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<View>(R.id.rv_device) != null }?.also { dialog = it } != null }
        val list = dialog!!.findViewById<RecyclerView>(R.id.rv_device)
        await("the other device is offered") { layout(list); find(list, "Hotspot B") != null }
        rowOf(find(list, "Hotspot B")!!).performClick()
        tick(); dialog!!.findViewById<View>(R.id.dialog_qa_btn_cancel).performClick()
        tick(); mine.findViewById<View>(R.id.tv_save).performClick()
        tick()

        // the choice was cancelled: Save asks nothing and the plan stays where it is
        val ok = flow.getString(R.string.ui_common_ok)
        // Every showing dialog is searched for the OK label, so any confirmation still on screen
        // fails the check.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && find(it.window!!.decorView, ok) != null })
        assertTrue(SimTestSupport.sim.moved.isEmpty())
    }

    @Test
    fun aPlanMovesToAnotherAccountsDevice() {
        val server = SimTestSupport.server
        val dog = StandInServer.Account(server.nextId(), "EMAIL", "dog@example.com", null, "x", "US", "C" + server.nextId())
        server.accounts["EMAIL::dog@example.com"] = dog
        val devices = SimTestSupport.devices
        devices.bindings[from] = DeviceArea.Binding(SimTestSupport.userId, "Hotspot A", listOf("FLOW"), System.currentTimeMillis())
        devices.bindings[to] = DeviceArea.Binding(dog.userId, "Dog's hotspot", listOf("FLOW"), System.currentTimeMillis())
        val flow = openMigration()
        flow.findViewById<View>(R.id.rb_other_account).performClick()
        tick()
        // both tabs keep their words and their place above the page they switch
        listOf(R.id.rb_my_account, R.id.rb_other_account).map { flow.findViewById<TextView>(it) }.forEach {
            // getGlobalVisibleRect returns false when no part of the view is visible, so a tab
            // pushed off screen or hidden fails here.
            assertTrue(it.text.isNotEmpty() && it.getGlobalVisibleRect(android.graphics.Rect()))
        }
        val other = flow.supportFragmentManager.fragments.filterIsInstance<FlowMigrateOtherAccountFragment>().single().requireView()
        other.findViewById<EditText>(R.id.et_account).setText("dog@example.com")
        // After this first confirm the test waits for tv_select_device to show the other account's
        // hotspot name; the second confirm then leads to the OK dialog.
        tick(); other.findViewById<View>(R.id.tv_confirm).performClick()
        await("that account's device is chosen") { other.findViewById<TextView>(R.id.tv_select_device).text.toString() == "Dog's hotspot" }
        tick(); other.findViewById<View>(R.id.tv_confirm).performClick()
        tick(); clickOk(flow)

        await("the plan is on that account's device") { SimTestSupport.sim.moved.isNotEmpty() }
        assertEquals(dog.userId to to, SimTestSupport.sim.moved.values.single())
    }

    /** The plan bought for [from] in my packages, its detail's "flow migrate" opened. */
    private fun openMigration(): FlowMigrateActivity {
        SimTestSupport.paidPlan("PAYONLINE", from)
        // the account's devices, as the device tab stores them
        SimTestSupport.storeDevices()

        // The route call starts the packet screen for from, and PacketActivity is built from the
        // intent that startedActivity returns for the app.
        TheRouter.build(MyApplication.getInstance().routeManager.myPacketActivity).withString("imei", from).navigation()
        val packets = Robolectric.buildActivity(PacketActivity::class.java, SimTestSupport.startedActivity(signedIn.app)).setup().get()
        await("the plan is listed") { find(packets.window.decorView, "USA 1GB 7 days") != null }
        rowOf(find(packets.window.decorView, "USA 1GB 7 days")!!).performClick()
        // started(...) gives each next screen the intent its predecessor launched, which chains
        // the list, detail and migrate screens.
        val detail = Robolectric.buildActivity(PacketDetailsActivity::class.java, started(packets)).setup().get()
        val migrate = detail.findViewById<View>(R.id.ctl_flow_migrate)
        await("migration is offered") { migrate.visibility == View.VISIBLE }
        tick(); migrate.performClick()
        return Robolectric.buildActivity(FlowMigrateActivity::class.java, started(detail)).setup().get()
    }

    /** "OK" on the confirmation dialog in front. */
    private fun clickOk(flow: Activity) {
        val ok = flow.getString(R.string.ui_common_ok)
        // last throws when no showing dialog has the OK label, which fails the test instead of
        // clicking nothing.
        ShadowDialog.getShownDialogs().last { it.isShowing && find(it.window!!.decorView, ok) != null }.let { find(it.window!!.decorView, ok)!!.performClick() }
    }

    /**
     * Runs the main-looper tasks due within the next 1100 ms of Robolectric's clock, so posted and
     * short delayed work finishes between steps.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))

    /** The view showing [text] under [v] (laying out the lists on the way). */
    private fun find(v: View, text: String): View? {
        // Lists are laid out first so their rows exist as children to search.
        if (v is RecyclerView) layout(v)
        if (v is TextView && v.text?.toString() == text) return v
        // Children are searched depth first in order and the first match wins; null means no view
        // under v shows exactly that text.
        return if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null
    }

    /** The list row holding [v]. */
    private fun rowOf(v: View): View {
        var row = v
        // Stops at the direct child of the RecyclerView; if no RecyclerView is above v, the cast
        // fails once a parent is not a View.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }
}
