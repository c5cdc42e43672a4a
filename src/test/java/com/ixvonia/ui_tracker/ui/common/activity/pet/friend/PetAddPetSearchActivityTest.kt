package com.ixvonia.ui_tracker.ui.common.activity.pet.friend

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.ixvonia.ui.common.flutter.FBFlutterPageActivity
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.fragment.map.TrackerMapFragment
import com.ixvonia.ui_tracker.ui.view.RadarPoint
import com.ixvonia.ui_tracker.ui.view.RadarView
import com.lanrotor.lansatra.standin.BleTag
import com.lanrotor.lansatra.standin.DeviceArea
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the pet-phone home's furry friends page, the pet-friend search finds another pet
 * phone nearby by its Bluetooth advert; its pet shows on the radar and the user asks it to be friends.
 */
@RunWith(RobolectricTestRunner::class)
class PetAddPetSearchActivityTest {

    /**
     * Runs after every test, pass or fail, clearing placed BLE tags before the harness is
     * finished.
     */
    @After
    fun finish() {
        BleTag.clear()
        TrackerServiceTesting.finish()
    }

    /**
     * Both pets built here share id 1 and differ only in name and owner user id.
     */
    private fun pet(name: String, userId: String) =
        TrackerArea.Pet(1L, name, null, null, null, null, "2", null, null, System.currentTimeMillis(), userId)

    @Test
    fun aPetPhoneNearbyShowsOnTheRadarAndIsAskedToBeFriends() {
        TrackerServiceTesting.radiosOn()
        TrackerServiceTesting.startApp()
        TrackerServiceTesting.petPhoneTypesKnown()
        val user = TrackerServiceTesting.signIn("rex@example.com")
        // The user's own tracker, IMEI ending 46, carries pet Rex owned by the signed-in user.
        TrackerServiceTesting.bindTracker(user, TrackerArea.Tracker("860000000000046", "T20", "Rex").apply { pet = pet("Rex", user.userId) })
        // Another owner's pet phone, with its pet Bella, is near the phone.
        val server = TrackerServiceTesting.server
        server.areas.filterIsInstance<DeviceArea>().single().apply {
            catalog["860000000000047"] = DeviceArea.Device("860000000000047", "12345678", "T20", "T20", "T20", listOf("PET"))
            // The device is both in the catalog and bound to "other-owner", so it belongs to a
            // different user than the one signed in.
            bindings["860000000000047"] = DeviceArea.Binding("other-owner", "Bella", listOf("PET"), System.currentTimeMillis())
        }
        val trackers = server.areas.filterIsInstance<TrackerArea>().single()
        // A TrackerArea entry gives the IMEI ending 47 a pet profile for Bella under
        // "other-owner".
        trackers.trackers["860000000000047"] = TrackerArea.Tracker("860000000000047", "T20", "Bella").apply { pet = pet("Bella", "other-owner") }
        BleTag.place("860000000000047", "T20")

        // Opens the home page of the user's own tracker, not the nearby one.
        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, "860000000000046", "T20", "PET")
        val map = home.supportFragmentManager.fragments.filterIsInstance<TrackerMapFragment>().first()
        // The furry friends tile is polled only after the map fragment's view model holds the
        // device info.
        await("the pet's profile is loaded") { map.mViewModel.mTrackerDeviceInfo.value != null }
        // Declared as a function so each poll finds the tile afresh instead of keeping a stale
        // null.
        fun tile() = TrackerServiceTesting.functionTile(home, "Function title furry friends")
        await("the furry friends tile shows") { tile() != null }
        tile()!!.performClick()
        val page = TrackerServiceTesting.next(FBFlutterPageActivity::class.java)
        // The tile must have opened the Flutter page named pet_social_contact_page.
        assertEquals("pet_social_contact_page", page.intent.getStringExtra("url"))

        // The Flutter page's "add friend" pushes the native route, which FlutterBoost hands to the app's delegate.
        @Suppress("UNCHECKED_CAST")
        val args = page.intent.getSerializableExtra("url_param") as Map<String, Any>
        // The Flutter page's own url_param map is passed on, so the native search page gets the
        // same arguments the home gave the Flutter page.
        FlutterBoost.instance().delegate.pushNativeRoute(FlutterBoostRouteOptions.Builder().pageName("addPetFriend").arguments(args).build())
        val search = TrackerServiceTesting.next(PetAddPetSearchActivity::class.java)
        val radar = search.findViewById<RadarView>(R.id.pet_friend_search_radarview)
        // The list reference is read once and then polled, so the await below sees points only if
        // RadarView adds to this same list rather than assigning a new one.
        val points = RadarView::class.java.getDeclaredField("randomPoints").apply { isAccessible = true }.get(radar) as List<*>
        await("Bella shows on the radar") { points.isNotEmpty() }
        // single() requires that Bella is the only point on the radar.
        val spot = (points.single() as RadarPoint).pointRect
        // Only ACTION_DOWN is sent at the centre of Bella's point, so the radar must act on the
        // press alone.
        radar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, spot.exactCenterX(), spot.exactCenterY(), 0))

        val add = TrackerServiceTesting.next(PetAddPetActivity::class.java)
        // The add page must name the pet found by the advert, not the user's own Rex.
        assertEquals("Bella", add.findViewById<TextView>(R.id.pet_friend_name_text).text.toString())
        add.findViewById<View>(R.id.pet_friend_add_btn).performClick()
        await("the friend request reaches the server") { trackers.friendRequests["860000000000046"]?.contains("860000000000047") == true }
    }

    @Test
    fun aPetPhoneNearbyWhoseAvatarDoesNotLoadStillShowsOnTheRadar() {
        TrackerServiceTesting.radiosOn()
        TrackerServiceTesting.startApp()
        TrackerServiceTesting.petPhoneTypesKnown()
        val user = TrackerServiceTesting.signIn("rex@example.com")
        TrackerServiceTesting.bindTracker(user, TrackerArea.Tracker("860000000000046", "T20", "Rex").apply { pet = pet("Rex", user.userId) })
        // Bella's avatar points at a picture the server no longer has.
        val server = TrackerServiceTesting.server
        server.areas.filterIsInstance<DeviceArea>().single().apply {
            catalog["860000000000047"] = DeviceArea.Device("860000000000047", "12345678", "T20", "T20", "T20", listOf("PET"))
            bindings["860000000000047"] = DeviceArea.Binding("other-owner", "Bella", listOf("PET"), System.currentTimeMillis())
        }
        val trackers = server.areas.filterIsInstance<TrackerArea>().single()
        trackers.trackers["860000000000047"] = TrackerArea.Tracker("860000000000047", "T20", "Bella").apply {
            pet = pet("Bella", "other-owner").apply { avatar = "${server.baseUrl}webmps/files/removed.jpg" }
        }
        BleTag.place("860000000000047", "T20")

        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, "860000000000046", "T20", "PET")
        val map = home.supportFragmentManager.fragments.filterIsInstance<TrackerMapFragment>().first()
        await("the pet's profile is loaded") { map.mViewModel.mTrackerDeviceInfo.value != null }
        fun tile() = TrackerServiceTesting.functionTile(home, "Function title furry friends")
        await("the furry friends tile shows") { tile() != null }
        tile()!!.performClick()
        val page = TrackerServiceTesting.next(FBFlutterPageActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        val args = page.intent.getSerializableExtra("url_param") as Map<String, Any>
        FlutterBoost.instance().delegate.pushNativeRoute(FlutterBoostRouteOptions.Builder().pageName("addPetFriend").arguments(args).build())
        val search = TrackerServiceTesting.next(PetAddPetSearchActivity::class.java)
        val radar = search.findViewById<RadarView>(R.id.pet_friend_search_radarview)
        val points = RadarView::class.java.getDeclaredField("randomPoints").apply { isAccessible = true }.get(radar) as List<*>
        // Passes as soon as any point appears, so the failed avatar load must not stop Bella from
        // being placed.
        await("Bella shows on the radar with the default avatar") { points.isNotEmpty() }
    }

}
