/*
 * Covers the search page for a BLE tag. One case has a tag in reach that gets rung; the other has
 * no tag at all. Each test starts the phone with a tag of the same IMEI bound and sets the BLE
 * permission dialog flag. Each then opens SearchDeviceActivity through TagPhone, so tearDown can
 * close it. Waits go through TagPhone.runUntil, which lets the main looper advance until the
 * condition holds.
 */
package com.ixvonia.ui.personal.device.t10.search

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.personal.device.t10.TagPhone
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.standin.BleTag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Find a BLE tag nearby. The search page connects to the tag over BLE and rings it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [TagPhone.SANDBOX])
class SearchDeviceActivityTest {

    private lateinit var app: Application
    private val imei = "860000000012345"

    @Before
    fun setUp() {
        app = TagPhone.start(imei)
        // Set after start and before any test opens the page.
        KVUtils.getInstance().put("HIDE_BLE_PERMISSION_DIALOG", true)
    }

    @After
    fun tearDown() = TagPhone.clear()

    @Test
    fun ringingTheTagConnectsOverBleAndTheTagRings() {
        // Placing the tag gives the scan something to find; the returned tag records ring requests
        // and the messages it received.
        val tag = BleTag.place(imei)
        val page = TagPhone.open(SearchDeviceActivity::class.java)
        assertFalse("a phone with Bluetooth LE keeps the page open", page.isFinishing)
        val ring = page.findViewById<View>(R.id.btn_ringtone)
        // Width and height above zero show that the button has been laid out, not only that it is
        // visible.
        assertTrue("the ring button shows", TagPhone.runUntil { ring.isShown && ring.width > 0 && ring.height > 0 })

        ring.performClick()

        // The check is equality, so if the tag is asked to ring twice before the condition is
        // seen, the wait runs out and fails.
        assertTrue("the tag is asked to ring", TagPhone.runUntil { tag.ringing == 1 })
        assertTrue(TagPhone.runUntil { page.findViewById<View>(R.id.tv_ringtone_context).visibility == View.VISIBLE })
        assertEquals(
            app.getString(R.string.ui_personal_ble_state_connected),
            page.findViewById<TextView>(R.id.tv_common_status).text.toString()
        )
        // Reads the code field of each message the tag received and looks for that value among
        // them.
        assertTrue(tag.received.any { it.getInt("code") == 0x00B6 })
    }

    @Test
    fun aTagOutOfReachLeavesThePageNotConnectedAndOffersToReconnect() {
        // No tag is placed, so the scan finds nothing and the page must fall back to its
        // not-connected state.
        val page = TagPhone.open(SearchDeviceActivity::class.java)

        page.findViewById<View>(R.id.btn_ringtone).performClick()

        val reconnect = page.findViewById<View>(R.id.layout_ble_un_connected)
        // the page says it is looking once the scan has started (and set its 30 s end); the offer to reconnect starts hidden
        val status = page.findViewById<TextView>(R.id.tv_common_status)
        // Both conditions are polled together, so the scan has started before the looper is
        // advanced by 30 seconds below.
        assertTrue("the page looks for the tag", TagPhone.runUntil {
            reconnect.visibility == View.INVISIBLE && status.text.toString() == app.getString(R.string.ui_personal_search_device_finding)
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)) // no tag answers: the scan ends after 30 s
        assertTrue("the page offers to reconnect", TagPhone.runUntil { reconnect.visibility == View.VISIBLE })
        // Read once, without polling, right after the reconnect layout became visible.
        assertEquals(app.getString(R.string.ui_personal_ble_state_un_connect), status.text.toString())
    }
}
