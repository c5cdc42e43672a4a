package com.ixvonia.ui.personal.device.t10.sleep

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.ixvonia.ui.common.data.UiDataBase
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

/** BLE tag keep-alive and power save. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [TagPhone.SANDBOX])
class DevicePowerSaveActivityTest {

    private lateinit var app: Application
    /**
     * The one value is given to both TagPhone.start and BleTag.place, so the page and the placed
     * tag share it.
     */
    private val imei = "860000000067890"

    @Before
    fun setUp() {
        app = TagPhone.start(imei)
    }

    @After
    fun tearDown() = TagPhone.clear()

    @Test
    fun turningAutoPowerSaveOnSetsItOnTheTagAndKeepsTheServiceRunning() {
        val tag = BleTag.place(imei)
        val page = TagPhone.open(DevicePowerSaveActivity::class.java)
        // The page reads the tag's state and battery life over BLE.
        val batteryLife = page.findViewById<TextView>(R.id.tv_battery_life)
        assertTrue("15 hours of battery life show", TagPhone.runUntil { batteryLife.text.contains("15") })
        assertEquals(View.VISIBLE, batteryLife.visibility)
        assertFalse("no reconnect tip while the tag is connected", page.findViewById<View>(R.id.tv_ble_reconnect).isShown)

        val switch = page.findViewById<CompoundButton>(R.id.switch_auto_power_save)
        switch.performClick()

        // Every result after the click is polled with TagPhone.runUntil, so the tag write and the
        // service start may finish after performClick returns.
        assertTrue("the tag's switch is on", TagPhone.runUntil { tag.powerSaveSwitch == 1 })
        assertTrue(TagPhone.runUntil {
            shadowOf(app).nextStartedService?.component?.className == BleForegroundService::class.java.name
        })
        // isChecked is read only after the tag reports 1, so the switch must still be on once the
        // tag's answer is in.
        assertTrue(switch.isChecked)
        assertTrue("the device's stored state is on", TagPhone.runUntil {
            UiDataBase.getInstance().deviceDao().queryCurrentDevice()?.powerSaveSwitchState == true
        })
    }
}
