/*
 * Checks that a connected BLE tag gets the phone's position as its location, and that the tag's
 * map lists it. setUp turns on the Play services property and starts the phone with the tag bound.
 * It then feeds the location manager a fix and stores privacy consent, and only then runs initAll.
 * The test connects the tag from the search page and polls the location repository. It then
 * follows the started intent into the maps screen and checks its view model and its sheet.
 */
package com.ixvonia.ui.personal.device.t10.search

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.repository.LocationRepository
import com.ixvonia.ui.personal.device.t10.TagPhone
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.standin.BleTag
import com.lanrotor.lansatra.standin.PLAY_SERVICES_PROPERTY
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Location reporting. While the bound tag is connected over BLE, the app's location worker
 * stores the phone's position (Play services' fused location) as the tag's, and the tag's map lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [TagPhone.SANDBOX, TagPhone.GMS_COMMON, TagPhone.GMS_LOCATION])
class LocationReportTest {

    private lateinit var app: Application
    private val imei = "860000000013579"

    @Before
    fun setUp() {
        // Set before TagPhone.start and initAll, so the app reads it while setting itself up;
        // tearDown clears it so later classes don't see it.
        System.setProperty(PLAY_SERVICES_PROPERTY, "true")
        app = TagPhone.start(imei)
        // The same latitude and longitude are the values the test later expects in the repository
        // and on the map.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.7751; longitude = -122.4194; time = System.currentTimeMillis() })
        KVUtils.getInstance().put("HIDE_BLE_PERMISSION_DIALOG", true)
        // The user has agreed to the privacy terms: the app sets itself up as after the splash.
        app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean("privacyAgreeState", true).apply()
        // Runs after the consent preference is written, so the whole app sets itself up as it
        // would after the splash.
        MyApplication.getInstance().initAll()
    }

    @After
    fun tearDown() {
        // Closes the screen and drops the tags, the BLE socket, the stored devices and the app
        // reference before the property is cleared.
        TagPhone.clear()
        System.clearProperty(PLAY_SERVICES_PROPERTY)
    }

    @Test
    fun whileTheTagIsConnectedThePhonesPositionBecomesTheTagsOnItsMap() {
        // The tag is placed before the page opens, so the scan started by the ring button can find
        // it.
        BleTag.place(imei)
        val page = TagPhone.open(SearchDeviceActivity::class.java)
        page.findViewById<View>(R.id.btn_ringtone).performClick()
        assertTrue("the tag connects", TagPhone.runUntil { TagPhone.bleConnected() })

        val locations = LocationRepository()
        // 60 seconds gives 1200 looper steps of 50 ms, against 400 for the default 20, leaving
        // time for the worker to run.
        assertTrue("the worker stores the phone's position as the tag's", TagPhone.runUntil(60) {
            locations.queryLocationInfo(imei)?.let { it.latitude == 37.7751 && it.longitude == -122.4194 } == true
        })

        page.findViewById<View>(R.id.btn_position).performClick()
        var next: Intent? = null
        // The map is not opened by Robolectric itself; the intent the page started is captured
        // here and used to build the maps screen.
        assertTrue("the map opens", TagPhone.runUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        val maps = Robolectric.buildActivity(SearchDeviceMapsActivity::class.java, next).setup().get()
        // The sheet is the window of the dialog fragment tagged "Dialog"; its decor view is
        // searched for the update text.
        val sheet = (maps.supportFragmentManager.findFragmentByTag("Dialog") as DialogFragment).dialog!!.window!!.decorView
        val listed = ViewModelProvider(maps)[SearchDeviceMapsViewModel::class.java].locationInfoListLivedata
        assertTrue("the map lists the tag at the phone's position", TagPhone.runUntil {
            listed.value?.singleOrNull()?.let { it.latitude == 37.7751 && it.longitude == -122.4194 } == true
        })
        // Formatting with an empty argument leaves the text before the time, so startsWith matches
        // whatever time is shown.
        val updated = app.getString(R.string.ui_personal_search_device_position_update, "")
        assertTrue("its sheet shows when", TagPhone.runUntil { texts(sheet).any { it.startsWith(updated) } })
    }
}
