package com.ixvonia.ui.personal.card.allpacket

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.personal.card.SimTestSupport
import com.ixvonia.ui.common.base.view_status.Status
import com.ixvonia.ui.personal.card.pkg.SimExpiryPacketActivity
import com.ixvonia.ui.personal.card.pkg.SimExpiryPacketListViewModel
import com.ixvonia.ui.personal.card.SimTestSupport.await
import com.ixvonia.ui.personal.card.SimTestSupport.layout
import com.ixvonia.ui.personal.card.SimTestSupport.started
import com.ixvonia.ui.personal.card.SimTestSupport.texts
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.SimArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A linked SIM's packages, from the SIM list through the card's detail to "All packages", and a package put to use. */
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

    /** The expired packages' query, once answered, ends the loading state of their list. */
    @Test
    fun theAnsweredExpiredPackagesEndTheirLoadingState() {
        val model = SimExpiryPacketListViewModel().also { it.iccid = iccid }
        model.refresh()
        await("the list is answered") { model.myPacketDataLiveData.value != null }
        await("the loading state ends") { model.refreshState.value?.status == Status.SUCCESS }
    }

    /**
     * A package put to use from "All packages" on a SIM adapter's card goes onto the card over
     * the air (the server's activation answers sim route 1), and the card's detail shows it in use.
     */
    @Test
    fun aPackagePutToUseOnTheAdaptersCardIsTheOneInUse() {
        val card = "89852000000000000037"
        moveTo(card)
        SimTestSupport.sim.packages += SimArea.Package("WELCOME0037", card, "BENEFIT_WELCOME_0037", "Welcome data 1GB", "VALID",
            System.currentTimeMillis(), null, null, 30, 1024L * 1024 * 1024, orderSN = "SNWELCOME0037")
        val all = allPackages()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        await("the package is listed") { layout(packets); texts(packets, R.id.tvPacketTitle) == listOf("Welcome data 1GB") }
        putToUse(all)

        val ok = signedIn.app.getString(R.string.ui_common_ok)
        await("the card says it is enabled") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tv_dialog_ok)?.text?.toString() == ok } }
        assertEquals("WELCOME0037", SimTestSupport.sim.inUse[card])
        ShadowDialog.getShownDialogs().single { it.isShowing && it.findViewById<TextView>(R.id.tv_dialog_ok)?.text?.toString() == ok }
            .findViewById<View>(R.id.tv_dialog_ok).performClick()
        val detail = SimTestSupport.openDetail()
        await("the detail names the package in use") { detail.findViewById<TextView>(R.id.tv_package_name).text.toString() == "Welcome data 1GB" }
    }

    /** The package in use takes no selection: a touch on its select area leaves its box unticked. */
    @Test
    fun aTouchOnThePackageInUseDoesNotSelectIt() {
        val card = "89852000000000000037"
        moveTo(card)
        SimTestSupport.sim.packages += SimArea.Package("WELCOME0037", card, "BENEFIT_WELCOME_0037", "Welcome data 1GB", "VALID",
            System.currentTimeMillis(), System.currentTimeMillis(), null, 30, 1024L * 1024 * 1024, orderSN = "SNWELCOME0037")
        val all = allPackages()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        val inUse = all.getString(R.string.ui_personal_in_using)
        await("the package in use is listed") { layout(packets); texts(packets, R.id.tvState) == listOf(inUse) }
        val row = (0 until packets.childCount).map { packets.getChildAt(it) }.first { it.findViewById<View>(R.id.contentView) != null }
        val select = row.findViewById<View>(R.id.cl_select)
        val at = IntArray(2).also { select.getLocationOnScreen(it) }
        select.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1f, at[1] + 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row.findViewById<CheckBox>(R.id.cb_select).isChecked)
    }

    /**
     * The cloud SIM package of the second adapter's card is put to use through the soft-SIM
     * service: the server's activation answers sim route 3, and the app goes on to bind the card's
     * cloud SIM device. It first asks the server for that device (its open-device IMEI), which the
     * operator's server sends signed with its private key: the stand-in answers none (10000031), and
     * the app says the cloud SIM failed with that code.
     */
    @Test
    fun theCloudSimPackageGoesToTheCloudSimsDevice() {
        val card = "89852000000000000045"
        moveTo(card)
        // the phone is on a US network (its MCC goes with the activation), the installed app is signed
        shadowOf(signedIn.app.getSystemService(TelephonyManager::class.java)).setNetworkOperator("310260")
        shadowOf(signedIn.app.packageManager).getInternalMutablePackageInfo(signedIn.app.packageName).signingInfo =
            SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("3082"))) }
        val all = allPackages()
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        await("the cloud SIM package is listed") { layout(packets); texts(packets, R.id.tvPacketTitle) == listOf("Cloud SIM 1GB 7 days") }
        putToUse(all)
        // the cloud SIM's own confirmation: "enable"
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_enable_cloud_sim).performClick()
        await("the server puts the cloud SIM package to use") { SimTestSupport.sim.inUse[card] == "CLOUD0045" }
        val failed = signedIn.app.getString(R.string.ui_common_ota_sim_cloud_error, "10000031")
        await("the app says the cloud SIM's device is not given") {
            ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tv_cloud_next_tip)?.text?.toString() == failed }
        }
    }

    /** The card [card] is the user's one card, its adapter near the phone. */
    private fun moveTo(card: String) {
        SimTestSupport.sim.links.remove(iccid)
        SimTestSupport.sim.links[card] = SimTestSupport.userId
        SimTestSupport.nearAdapter(signedIn.app, card)
    }

    /** "All packages" of the card, its adapter connected. */
    private fun allPackages(): AllPacketActivity {
        val detail = SimTestSupport.connectedDetail(signedIn.app)
        detail.findViewById<View>(R.id.tv_package_title).performClick()
        return Robolectric.buildActivity(AllPacketActivity::class.java, started(detail)).setup().get()
    }

    /** Selects the listed package and activates it: "SIM to use", then "Confirm". */
    private fun putToUse(all: AllPacketActivity) {
        val packets = all.findViewById<RecyclerView>(R.id.rv_packet_list)
        (0 until packets.childCount).map { packets.getChildAt(it) }.first { it.findViewById<View>(R.id.contentView) != null }
            .findViewById<View>(R.id.cb_select).performClick()
        all.findViewById<View>(R.id.btn_activation).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
    }
}
