package com.ixvonia.ui.common.wakeup

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.personal.device.t10.TagPhone
import com.lanrotor.lansatra.standin.BleTag
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * BLE wake-up and find my phone. The wake-up scan finds the bound tag and the app connects
 * to it; a press on the tag's button then rings the phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [TagPhone.SANDBOX, TagPhone.GMS_COMMON, TagPhone.GMS_LOCATION])
class FindMyPhoneTest {

    private lateinit var app: Application
    private val imei = "860000000024680"

    @Before
    fun setUp() {
        app = TagPhone.start(imei)
        // The user has agreed to the privacy terms: the app sets itself up as after the splash.
        app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean("privacyAgreeState", true).apply()
        MyApplication.getInstance().initAll()
    }

    @After
    fun tearDown() = TagPhone.clear()

    @Test
    fun theWakeUpScanConnectsToTheTagAndItsButtonRingsThePhone() {
        val tag = BleTag.place(imei)

        WakeupClientManager.startScan(app)
        assertTrue("the wake-up scan connects to the tag", TagPhone.runUntil { tag.connected })
        assertTrue(TagPhone.runUntil { TagPhone.bleConnected() })

        tag.press()

        val notifications = app.getSystemService(NotificationManager::class.java)
        assertTrue("the find-my-phone notice shows", TagPhone.runUntil { shadowOf(notifications).getNotification(1004) != null })
    }
}
