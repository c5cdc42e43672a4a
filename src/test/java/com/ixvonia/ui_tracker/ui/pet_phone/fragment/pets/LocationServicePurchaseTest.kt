package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.ixvonia.ui.common.flutter.FBFlutterPageActivity
import com.ixvonia.ui.common.pay.LansatraPayActivity
import com.ixvonia.ui.common.view.pay.type_layout.OnlinePayLayout
import com.ixvonia.ui_tracker.R
import com.ixvonia.ui_tracker.TrackerServiceTesting
import com.ixvonia.ui_tracker.TrackerServiceTesting.await
import com.ixvonia.ui_tracker.ui.common.activity.record.RecordActivity
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerActivity
import com.ixvonia.ui_tracker.ui.pet_phone.activity.TrackerViewModel
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.standin.ShopArea
import com.lanrotor.lansatra.standin.TrackerArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Without a location service the pet phone's functions are closed, and one of them offers
 * the service: the location service page for the pet phone. The service the page picks opens the
 * app's pay screen for that tracker, and paying online places an unpaid order for it (the cashier
 * page never pays); once the provider reports it paid, the functions open and the info tab shows
 * the service with its days left.
 */
@RunWith(RobolectricTestRunner::class)
class LocationServicePurchaseTest {

    @After
    fun finish() = TrackerServiceTesting.finish()

    @Test
    fun aClosedFunctionOffersTheServiceWhichOpensItOncePaid() {
        TrackerServiceTesting.startApp()
        TrackerServiceTesting.petPhoneTypesKnown()
        val imei = "860000000000052"
        TrackerServiceTesting.bindTracker(TrackerServiceTesting.signIn("service@example.com"), TrackerArea.Tracker(imei, "T20", "Rex"))
        val shop = TrackerServiceTesting.server.areas.filterIsInstance<ShopArea>().single()
        shop.offers["S6001"] = TrackerServiceTesting.locationService
        val home = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
        fun soundPlay(home: TrackerActivity) {
            val model = ViewModelProvider(home)[TrackerViewModel::class.java]
            val functions = TrackerViewModel::class.java.getDeclaredField("mFunctionListEntity").apply { isAccessible = true }
            await("the tracker's functions are known") { functions.get(model) != null }
            await("the \"Sound play\" tile shows") { TrackerServiceTesting.functionTile(home, "Sound play") != null }
            TrackerServiceTesting.functionTile(home, "Sound play")!!.performClick()
        }

        // Unpaid, the map tells of no service, and a function offers the service instead of opening.
        await("the map offers a service") { home.findViewById<TextView>(R.id.tv_buy_now)?.let { it.isShown && it.text == "To buy" } == true }
        soundPlay(home)
        val offer = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(R.string.ui_pettracker_buy_advanced_features), offer.findViewById<TextView>(R.id.tv_content).text.toString())
        offer.findViewById<View>(R.id.tv_ensure).performClick()
        val page = TrackerServiceTesting.next(FBFlutterPageActivity::class.java)
        assertEquals("buy_location_service_t20", page.intent.getStringExtra("url"))
        assertEquals(imei, (page.intent.getSerializableExtra("url_param") as Map<*, *>)["imei"])

        // The page's chosen service pushes the native route, which FlutterBoost hands to the app's delegate.
        FlutterBoost.instance().delegate.pushNativeRoute(
            FlutterBoostRouteOptions.Builder().pageName("shopDetailPage").arguments(mapOf("goodsCode" to "T20_LOCATION_1Y", "pay_imei" to imei)).build()
        )
        val pay = TrackerServiceTesting.next(LansatraPayActivity::class.java)
        await("the pay screen shows the service and its price") { texts(pay.window.decorView, shownOnly = true).containsAll(listOf("Pet phone location service 1 year", "USD 24.00")) }
        val online = { pay.binding.vPay.let { v -> (0 until v.childCount).map { v.getChildAt(it) } }.filterIsInstance<OnlinePayLayout>().firstOrNull() }
        await("the online row can be chosen") { online()?.isEnabled == true }
        online()!!.performClick()
        await("the order is placed") { shop.orders.isNotEmpty() }
        val order = shop.orders.values.single()
        assertEquals(listOf("S6001"), order.items.map { it.first.goodsId })
        assertEquals(imei, order.imei)
        assertEquals("UNPAID", order.status)

        // The provider reports it paid (a test's own call): the home opened again opens the function,
        // and its info tab names the service and the days it has left.
        assertTrue(shop.payOrder(order.orderSN))
        val paid = TrackerServiceTesting.openTracker("/track/tracker", TrackerActivity::class.java, imei, "T20", "PET")
        soundPlay(paid)
        TrackerServiceTesting.next(RecordActivity::class.java)
        paid.findViewById<View>(R.id.rb_info).performClick()
        await("the info tab shows the service") { paid.findViewById<TextView>(R.id.tv_package_name)?.let { it.isShown && it.text == "Pet phone location service 1 year" } == true }
        assertEquals(paid.getString(R.string.ui_common_unit_day, "365"), paid.findViewById<TextView>(R.id.tv_remaining_validity).text.toString())
    }
}
