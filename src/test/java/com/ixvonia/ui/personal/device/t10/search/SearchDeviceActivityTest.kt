package com.ixvonia.ui.personal.device.t10.search

import android.app.Application
import android.view.View
import android.widget.TextView
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.personal.device.t10.TagPhone
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.installManifestProviders
import com.lanrotor.lansatra.standin.BleTag
import com.lanrotor.lansatra.standin.StandInServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Job 21: find a BLE tag nearby. The search page connects to the tag over BLE and rings it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [TagPhone.SANDBOX])
class SearchDeviceActivityTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
            System.setProperty(StandInServer.BASE_URL_PROPERTY, server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var app: Application
    private val imei = "860000000012345"

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        installManifestProviders(app)
        TagPhone.prepare(app, server)
        TagPhone.bindTag(imei)
        KVUtils.getInstance().put("HIDE_BLE_PERMISSION_DIALOG", true)
    }

    private var screen: ActivityController<*>? = null

    @After
    fun tearDown() {
        screen?.let { TagPhone.close(it) }
        TagPhone.clear()
    }

    @Test
    fun ringingTheTagConnectsOverBleAndTheTagRings() {
        val tag = BleTag.place(imei)
        val screen = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup()
        this.screen = screen
        val page = screen.get()

        page.findViewById<View>(R.id.btn_ringtone).performClick()

        assertTrue("the tag is asked to ring", TagPhone.runUntil { tag.ringing == 1 })
        assertTrue(TagPhone.runUntil { page.findViewById<View>(R.id.tv_ringtone_context).visibility == View.VISIBLE })
        assertEquals(
            app.getString(R.string.ui_personal_ble_state_connected),
            page.findViewById<TextView>(R.id.tv_common_status).text.toString()
        )
        assertTrue(tag.received.any { it.getInt("code") == 0x00B6 })
    }
}
