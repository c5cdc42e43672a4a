package com.ixvonia.ui_tracker.ui.pet_phone.activity

import android.bluetooth.BluetoothAdapter
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.utils.DistanceUtil
import com.ixvonia.sdk.tracker.UTracker
import com.ixvonia.sdk.tracker.tracker.ReportFrequency
import com.ixvonia.sdk.tracker.task.tools.ble.BleManager
import com.ixvonia.sdk.tracker.task.tools.wifi.WifiHelper
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import androidx.lifecycle.ViewModelProvider
import com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.AirplaneModeActivity
import com.ixvonia.ui_tracker.ui.common.activity.airplane.mode.setting.AirplaneModeSettingActivity
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.TrackerInfoFragment
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets.TrackerInfoViewModel
import com.ixvonia.ui_tracker.util.map.BaiduMapOperation
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The pet-phone home; its map shows where the tracker last reported itself. */
@RunWith(RobolectricTestRunner::class)
class TrackerActivityTest {

    /** The user signs out of the tracker SDK, so the next test's account gets its own message channel. */
    @After
    fun finish() {
        runCatching { UTracker.release() }
        TrackerServiceTesting.finish()
    }

    /** Each test its own tracker: the app keeps what it learnt of a tracker for the process. */
    /** The pet-phone home of a T20 at [position]; with [serviceBought] its location service is paid (its functions open); [pet] its saved pet. */
    private fun openHome(imei: String, position: TrackerArea.Position?, serviceBought: Boolean = false, pet: TrackerArea.Pet? = null): TrackerActivity {
        TrackerServiceTesting.startApp()
        val user = TrackerServiceTesting.signIn("pet@example.com")
        val tracker = TrackerArea.Tracker(imei, "T20", "Rex")
        position?.let { tracker.positions += it }
        tracker.pet = pet?.copy(userId = user.userId)
        TrackerServiceTesting.bindTracker(user, tracker)
        if (serviceBought) TrackerServiceTesting.serviceBought(user, imei)
        return TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
    }

    private fun markers(activity: TrackerActivity): List<Marker> =
        (activity.supportFragmentManager.fragments.filterIsInstance<TrackerMapFragment>().first().mViewModel.mMapOperation as? BaiduMapOperation)
            ?.mBaiduMap?.overlays.orEmpty().filterIsInstance<Marker>()

    @Test
    fun theTrackersLastPositionShowsOnTheMapAndInItsCard() {
        val activity = openHome("860000000000001", TrackerArea.Position(37.7749, -122.4194, System.currentTimeMillis() - 60_000, address = "Market St, San Francisco"))

        await("a marker is drawn", 20) { markers(activity).isNotEmpty() }
        val metres = DistanceUtil.getDistance(markers(activity).last().position, com.baidu.mapapi.model.LatLng(37.7749, -122.4194))
        assertTrue("the marker is where the tracker is ($metres m off)", metres < 1000)
        await("the card shows the address") { activity.findViewById<TextView>(R.id.tv_device_address)?.text?.contains("Market St") == true }
        assertEquals("Rex", activity.findViewById<TextView>(R.id.tv_device_name).text.toString())
        // Under the first group's title its first tiles show, without scrolling the function list.
        val functions = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_device_function)
        await("tiles show under the group title") { functions.childCount > 1 && functions.getChildAt(1).bottom <= functions.height }
        assertEquals(activity.getString(R.string.tracker_function_group_title_play), texts(functions.getChildAt(0)).first())
    }

    @Test
    fun aTrackerThatNeverReportedAPositionGetsNoMarker() {
        val activity = openHome("860000000000002", null)

        await("the position is asked", 20) { TrackerServiceTesting.server.received.any { it.path.endsWith("uclgwapp/pet/position") } }
        Thread.sleep(1000)
        await("the answer is handled") { true }
        assertTrue(markers(activity).map { "${it.position}" }.toString(), markers(activity).isEmpty())
    }

    /**
     * With the service paid, the info tab's airplane mode opens its setting; saving the
     * hour it offers asks the tracker into airplane mode for 60 minutes and shows the countdown.
     */
    @Test
    fun theInfoTabPutsAPaidTrackerIntoAirplaneMode() {
        val imei = "860000000000051"
        val activity = openHome(imei, null, serviceBought = true)
        activity.findViewById<View>(R.id.rb_info).performClick()
        val info = activity.supportFragmentManager.fragments.filterIsInstance<TrackerInfoFragment>().single()
        val model = ViewModelProvider(info)[TrackerInfoViewModel::class.java]
        await("the tracker's functions and state are known") { model.hasFunction("airplane_mode") && model.mDeviceIsOnline }
        activity.findViewById<View>(R.id.tv_flight_mode).performClick()
        val setting = TrackerServiceTesting.next(AirplaneModeSettingActivity::class.java)
        setting.findViewById<View>(R.id.tv_submit_setting).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.string.ui_common_ok).performClick()

        val tracker = TrackerServiceTesting.server.areas.filterIsInstance<TrackerArea>().single().trackers.getValue(imei)
        await("the tracker is asked into airplane mode for an hour") { tracker.props["17"]?.toString()?.startsWith("0, 60, ") == true }
        val countdown = TrackerServiceTesting.next(AirplaneModeActivity::class.java)
        assertEquals("1h 0m", countdown.findViewById<TextView>(R.id.tv_airplane_mode_remaining_time).text.toString())
    }

    /**
     * The info tab's health advice gives the saved pet's daily goals, worked out by the
     * gateway: a 5-year-old 12 kg dog, not neutered, 812.38 kcal, 54 minutes, 3.6 km.
     */
    @Test
    fun theInfoTabsHealthAdviceGivesThePetsDailyGoals() {
        val born = System.currentTimeMillis() - (5 * 365 + 30) * 24L * 3600 * 1000
        val activity = openHome("860000000000040", null, pet = TrackerArea.Pet(40, "Waffles", "dog", "labrador", "GG", "12", "5", null, born, 0L, ""))
        activity.findViewById<View>(R.id.rb_info).performClick()

        val kcal = activity.findViewById<TextView>(R.id.tv_daily_consumption_target)
        await("the health advice shows") { kcal.isShown && kcal.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.tracker_kcal, "812.38"), kcal.text.toString())
        assertEquals(activity.getString(R.string.tracker_km, "3.6"), activity.findViewById<TextView>(R.id.tv_daily_distance_goal).text.toString())
        assertEquals(activity.getString(R.string.tracker_mins, "54.0"), activity.findViewById<TextView>(R.id.tv_daily_time_goal).text.toString())
    }

    /** A paid tracker's report frequency, picked on the info tab, is sent to the tracker instead of offering the service. */
    @Test
    fun aPaidTrackersReportFrequencyReachesTheTracker() {
        val imei = "860000000000510"
        val activity = openHome(imei, null, serviceBought = true)
        activity.findViewById<View>(R.id.rb_info).performClick()
        val info = activity.supportFragmentManager.fragments.filterIsInstance<TrackerInfoFragment>().single()
        val model = ViewModelProvider(info)[TrackerInfoViewModel::class.java]
        await("the tracker's functions and state are known") { model.hasFunction("report_location_10min") && model.mDeviceIsOnline }
        activity.findViewById<View>(R.id.cl_reporting_frequency).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.radio_frequency_15).performClick()
        dialog.findViewById<View>(R.id.btn_confirm).performClick()

        val tracker = TrackerServiceTesting.server.areas.filterIsInstance<TrackerArea>().single().trackers.getValue(imei)
        await("the tracker is asked to report every 15 minutes") { tracker.props["6"] == ReportFrequency.FREQUENCY_15.value }
        await("the info tab shows it") { activity.findViewById<TextView>(R.id.tv_reporting_frequency).text == activity.getString(R.string.tracker_frequency, "15") }
    }

    /**
     * 20 m from the pet the user turns on "Find paw"; the tracker confirms find mode, the app
     * offers the close-range search, and accepting it asks the tracker to search by its radios and
     * shows the distance panel; the tracker's hotspot then shows in the phone's Wi-Fi scan, and the
     * search reports the pet near.
     */
    @Test
    fun nearThePetFindModeStartsTheCloseRangeSearch() {
        val app = TrackerServiceTesting.radiosOn()
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.7751; longitude = -122.4194; time = System.currentTimeMillis() })
        val imei = "860000000000044"
        val activity = openHome(imei, TrackerArea.Position(37.7749, -122.4194, System.currentTimeMillis() - 60_000), serviceBought = true)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TrackerMapFragment>().first()
        await("the tracker is online and the phone's position known", 30) { fragment.mViewModel.isDeviceNormalStatus() && (fragment.mViewModel.mMapOperation?.mPhoneLat ?: 0.0) != 0.0 }

        fun tap(text: String, readMillis: Long = 0) {
            await("\"$text\" shows") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tv_ensure)?.text == text } }
            val shown = System.currentTimeMillis()
            await("the user reads the dialog") { System.currentTimeMillis() - shown >= readMillis }
            ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<TextView>(R.id.tv_ensure)?.text == text }.findViewById<View>(R.id.tv_ensure).performClick()
        }
        // The tracker SDK keeps the adapter it found when it started: the phone's Bluetooth is on.
        (BleManager::class.java.getDeclaredField("bluetoothAdapter").apply { isAccessible = true }.get(BleManager.getInstance()) as BluetoothAdapter?)
            ?.let { shadowOf(it).setEnabled(true) }
        // Its Wi-Fi helper likewise keeps the location service it found: location is on.
        (WifiHelper::class.java.getDeclaredField("locationManager").apply { isAccessible = true }.get(WifiHelper.getInstance()) as LocationManager?)
            ?.let { shadowOf(it).setProviderEnabled(LocationManager.GPS_PROVIDER, true) }
        fun tile() = TrackerServiceTesting.functionTile(activity, "Find paw")
        await("the \"Find paw\" tile shows") { tile() != null }
        tile()!!.performClick()
        tap("Confirm change")
        // Like a user, reads the offer before accepting it (meanwhile the app learns the tracker's hotspot name).
        tap("Confirm", 3000)

        val tracker = TrackerServiceTesting.server.areas.filterIsInstance<TrackerArea>().single().trackers.getValue(imei)
        await("the tracker is asked to search by its radios") { tracker.props["2"] == "2" }
        await("the distance panel shows") { fragment.mBinding.itemFindLayout.llDistance.visibility == View.VISIBLE }
        // The phone finds the tracker's hotspot in its Wi-Fi scan about 22 m away: the search reports it near, not lost.
        val near = app.getString(R.string.gy_closer_to_the_target_and_enable_voice_playback)
        await("the hotspot's signal reports the pet near") { fragment.mBinding.itemFindLayout.tvSingal.let { it.visibility == View.VISIBLE && it.text == near } }
        assertTrue("the near text stands in the distance panel", fragment.mBinding.itemFindLayout.tvSingal.isShown)

        // The find-mode dialog (not cancelable) names the mode, and its worded exit leaves it after a confirmation.
        val findDialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.cl_find_mode) != null }
        assertEquals("Find paw", findDialog.findViewById<TextView>(R.id.tv_find_paw_title).text.toString())
        val exit = findDialog.findViewById<TextView>(R.id.tv_exit_find)
        assertTrue("the exit has a word and a size", exit.text.isNotEmpty() && exit.width > 0 && exit.height > 0)
        exit.performClick()
        tap("Confirm change")
        await("the tracker is asked back into normal mode") { tracker.props["2"] == "1" }
        await("the find-mode dialog closes") { !findDialog.isShowing }
    }

    /**
     * "Find ring" opens the ring dialog (not cancelable); its ring button has the tracker ring
     * and, ringing, stops it; the close button stops the ring and leaves the dialog.
     */
    @Test
    fun findRingRingsTheTrackerAndItsDialogCloses() {
        val imei = "860000000000051"
        val activity = openHome(imei, TrackerArea.Position(37.7749, -122.4194, System.currentTimeMillis() - 60_000), serviceBought = true)
        val tracker = TrackerServiceTesting.server.areas.filterIsInstance<TrackerArea>().single().trackers.getValue(imei)
        fun tile() = TrackerServiceTesting.functionTile(activity, "Find ring")
        await("the \"Find ring\" tile shows") { tile() != null }
        tile()!!.performClick()
        await("the ring dialog shows") { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.cl_ring) != null } }
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.cl_ring) != null }
        val ring = dialog.findViewById<TextView>(R.id.tv_ring)
        assertEquals(activity.getString(R.string.ui_personal_search_device_start_ring), ring.text.toString())
        val button = dialog.findViewById<View>(R.id.cl_ring)
        assertTrue("the ring button holds its word", button.width >= ring.width && ring.isShown)

        button.performClick()
        await("the tracker is asked to ring") { tracker.props["9"]?.toString() == "120" }
        await("the button offers to stop the ring") { ring.text == activity.getString(R.string.ui_personal_search_device_close_ring) }
        dialog.findViewById<View>(R.id.iv_ringtone_close).performClick()
        await("the ring is stopped") { tracker.props["10"] == "0" }
        await("the dialog closes") { !dialog.isShowing }
    }

    /** The community tab keeps the forum's pages in its bridged page; a link to another site opens in the browser. */
    @Test
    fun aCommunityLinkToAnotherSiteOpensInTheBrowser() {
        val activity = openHome("860000000000060", null)
        activity.findViewById<View>(R.id.rb_community).performClick()
        val web = activity.findViewById<android.webkit.WebView>(R.id.webview_community)
        await("the forum page loads") { shadowOf(web).lastLoadedUrl != null }
        val forum = shadowOf(web).lastLoadedUrl
        fun link(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertEquals(false, link(android.net.Uri.parse(forum).buildUpon().path("topic/1").build().toString()))
        assertTrue("the other site is not loaded in the page", link("https://elsewhere.example/offer"))
        assertEquals(forum, shadowOf(web).lastLoadedUrl)
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, opened.action)
        assertEquals("https://elsewhere.example/offer", opened.dataString)
    }
}
