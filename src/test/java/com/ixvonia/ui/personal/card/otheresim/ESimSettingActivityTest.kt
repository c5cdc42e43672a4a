package com.ixvonia.ui.personal.card.otheresim

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity
import com.ixvonia.ui.main.common.universal.UniversalScanActivity
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.card.SimTestSupport.texts
import com.ixvonia.ui.personal.card.allpacket.AllPacketActivity
import com.lanrotor.lansatra.R
import com.whty.lpalibrary.general.packets.message.ProfileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The eSIM profiles on the card of a Bluetooth SIM adapter, reached over Bluetooth from the card's detail. */
@RunWith(RobolectricTestRunner::class)
class ESimSettingActivityTest {

    private val iccid = "89852000000000000037"
    private val profile = ProfileInfo().apply { iccid = "8988000000000000101"; profileState = "00"; serviceproviderName = "smdp.example.com" }

    @get:Rule
    val signedIn = SimTestSupport.SignedIn(iccid)

    @Before
    fun setUp() {
        // the user allowed Bluetooth and location, both are on, the phone online; the adapter near it,
        // its card holding a profile downloaded before
        SimTestSupport.nearAdapter(signedIn.app, iccid).profiles += profile
    }

    @Test
    fun aProfileOnTheAdaptersCardIsEnabledThenDeleted() {
        val detail = connectedDetail()
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        val all = Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        await("the profile is listed") { layout(packets); rows(packets).isNotEmpty() }
        assertEquals("( 1/3 )", texts(packets, R.id.tv_downloaded_num).first())
        // selected and activated: the card enables it
        rows(packets).single().findViewById<View>(R.id.cb_select).performClick()
        all.findViewById<View>(R.id.btn_activation).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        await("the card enables the profile") { profile.profileState == "01" }
        await("the list is drawn again") { layout(packets); rows(packets).isNotEmpty() }
        rows(packets).single().findViewById<View>(R.id.contentView).performClick()

        val setting = Robolectric.buildActivity(ESimSettingActivity::class.java, started(all)).setup().get()
        assertEquals("8988 0000 0000 0000 101", setting.findViewById<TextView>(R.id.tv_iccid).text.toString())
        setting.findViewById<View>(R.id.btn_delete_esim).performClick()
        val confirm = ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "Delete", View.FIND_VIEWS_WITH_TEXT) }
        confirm.last().performClick()
        await("the profile is deleted") { setting.isFinishing }
        // it was disabled, then deleted from the card
        assertEquals("00", profile.profileState)
        assertTrue(SimTestSupport.sim.placeAdapter(iccid).profiles.isEmpty())
        // the app reported the enable and the delete of that eSIM to the server
        await("the server has both reports") { SimTestSupport.sim.esimReports.map { it.operationType to it.esimIccid }.containsAll(listOf(3 to profile.iccid, 2 to profile.iccid)) }
    }

    @Test
    fun anActivationCodeIsTypedUnderTheSmDpAddress() {
        // the download is offered for the card the phone has read (its EID known)
        val detail = connectedDetail()
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        val all = Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        // "OTA SIM QR code add eSIM", then the scanner's "Manually add"
        await("the eSIM download is offered") { layout(packets); packets.findViewById<View>(R.id.bottomTips)?.isEnabled == true }
        packets.findViewById<View>(R.id.bottomTips).performClick()
        val scan = Robolectric.buildActivity(UniversalScanActivity::class.java, started(all)).setup().get()
        scan.findViewById<View>(R.id.bt_bind).performClick()
        val form = Robolectric.buildActivity(ManualActivationCodeActivity::class.java, started(scan)).setup().get()
        val smDp = form.findViewById<EditText>(R.id.ed_sm_dp)
        val code = form.findViewById<EditText>(R.id.ed_activation_code)
        await("the form is laid out") { smDp.height > 0 && code.height > 0 }
        // each value has a field of its own: the activation code's stands under the address's
        val (at, under) = listOf(smDp, code).map { IntArray(2).also { xy -> it.getLocationInWindow(xy) }[1] }
        assertTrue(under >= at + smDp.height)
        // both typed, "Next" opens the eSIM page: its title and tip over the enable button
        code.setText("ACT-7731"); smDp.setText("rsp.example.org")
        val next = ArrayList<View>().also { form.window.decorView.findViewsWithText(it, form.getString(R.string.ui_common_cys_bt_next), View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue(next.isEnabled)
        next.performClick()
        val esim = Robolectric.buildActivity(TwoInOneActivity::class.java, started(form)).setup().get()
        assertEquals(esim.getString(R.string.ui_common_ota_sim_enable), esim.findViewById<TextView>(R.id.tv_esim_enable).text.toString())
        assertEquals(esim.getString(R.string.tracker_esim_download_and_active_tip), esim.findViewById<TextView>(R.id.tv_enable_esim_tip).text.toString())
    }

    /** The card's detail once its adapter is connected: the toolbar's "more", then "Connect device"; the phone reads the card's EID. */
    private fun connectedDetail(): OtaSimDetailActivity = SimTestSupport.connectedDetail(signedIn.app).also {
        assertEquals("89049032000000000000000000000037", SimManager.getInstance().getEid())
    }

    /** The list's package rows (here the third-party eSIM on the card). */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.contentView) != null }
}
