package com.ixvonia.ui.personal.device.u5.sim_manager.apn

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.ui.personal.device.DeviceTestSupport
import com.ixvonia.ui.personal.device.DeviceTestSupport.await
import com.lanrotor.lansatra.host.texts
import com.ixvonia.ui.personal.device.u5.sim.SimActivity
import com.ixvonia.ui.personal.device.u5.sim_manager.apn.apn_set.ApnSetActivity
import com.ixvonia.ui.personal.device.u5.sim_manager.apn.apn_type.ApnTypeActivity
import com.ixvonia.ui.personal.device.u5.super_connect.SuperConnectActivity
import com.lanrotor.lansatra.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 5G router's SIM APN, from the router's page: the router's APN listed, a new one saved to the router. */
@RunWith(RobolectricTestRunner::class)
class ApnActivityTest {

    @After
    fun tearDown() = DeviceTestSupport.finish()

    @Test
    fun theRoutersApnIsListedAndANewOneSavedToTheRouter() {
        val page = DeviceTestSupport.openRouter { DeviceTestSupport.devices.router.dataChannel = 1 } // the router's data goes through its SIM
        page.findViewById<View>(R.id.ll_channel_wifi).performClick()
        val connect = DeviceTestSupport.next(SuperConnectActivity::class.java).get()
        // The wait checks only the texts inside the SIM row, not the whole screen, before that row
        // is clicked.
        await("the router's SIM is on") { connect.getString(R.string.ui_common_state_on_dis) in texts(connect.findViewById(R.id.rl_sim), true) }
        connect.findViewById<View>(R.id.rl_sim).performClick()
        val sim = DeviceTestSupport.next(SimActivity::class.java).get()
        sim.findViewById<View>(R.id.tv_apn).performClick()
        val apn = DeviceTestSupport.next(ApnActivity::class.java).get()
        val list = apn.findViewById<RecyclerView>(R.id.rl_vpn)
        val add = apn.getString(R.string.ui_personal_apn_add)
        // The router's existing APN and the add row must both be bound before the next line picks
        // the row whose texts include the add label and clicks its cl_add_apn.
        await("the router's APN is listed") { texts(list, true).containsAll(listOf("internet", add)) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { add in texts(it, true) }.findViewById<View>(R.id.cl_add_apn).performClick()
        val set = DeviceTestSupport.next(ApnSetActivity::class.java).get()
        DeviceTestSupport.type(set, R.id.et_apn, "work.example")
        set.findViewById<View>(R.id.fl_type).performClick()
        val type = DeviceTestSupport.next(ApnTypeActivity::class.java).get()
        val types = type.findViewById<RecyclerView>(R.id.rl_type)
        // The type rows are awaited so the row showing default exists as a child before it is
        // picked and clicked.
        await("the APN types are listed") { "default" in texts(types, true) }
        (0 until types.childCount).map { types.getChildAt(it) }.first { "default" in texts(it, true) }.performClick()
        // After this click, the type screen's result code and result intent are read from its
        // shadow on the next line.
        type.findViewById<ViewGroup>(R.id.toolRight).getChildAt(0).performClick() // "OK"
        // Activities built separately in Robolectric do not pass results to each other, so the
        // type screen's result is fed to set through receiveResult, as if the type screen had
        // closed.
        shadowOf(set).receiveResult(Intent(set, ApnTypeActivity::class.java), shadowOf(type).resultCode, shadowOf(type).resultIntent)
        set.findViewById<ViewGroup>(R.id.toolRight).getChildAt(0).performClick() // "Save"

        await("the router keeps the new APN") { DeviceTestSupport.devices.router.apns.any { it["name"] == "work.example" } }
    }

    @Test
    fun aNewApnWithAnEightLetterUserNameIsSavedToTheRouter() {
        DeviceTestSupport.openRouter()
        // openRouter still runs first, but its page is not used; the set screen is opened straight
        // in TYPE_ADD mode.
        val set = DeviceTestSupport.open(ApnSetActivity::class.java, Intent().putExtra("type", ApnSetActivity.TYPE_ADD)).get()
        DeviceTestSupport.type(set, R.id.et_apn, "work.example")
        DeviceTestSupport.type(set, R.id.et_username, "operator")
        // The type text is set on the view directly, skipping ApnTypeActivity.
        set.findViewById<TextView>(R.id.tv_apn_type).text = "default"
        set.findViewById<ViewGroup>(R.id.toolRight).getChildAt(0).performClick() // "Save"

        // The eight-letter user name must reach the router's apnUserName field unchanged.
        await("the router keeps the new APN with its user name") { DeviceTestSupport.devices.router.apns.any { it["apnUserName"] == "operator" } }
    }
}
