package com.ixvonia.ui_tracker

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.repository.AppRespository
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.ExitTrap
import com.lanrotor.lansatra.host.installManifestProviders
import com.lanrotor.lansatra.standin.StandInServer
import com.lanrotor.lansatra.standin.DeviceArea
import com.lanrotor.lansatra.standin.ShopArea
import com.lanrotor.lansatra.standin.TrackerArea
import com.lanrotor.lansatra.standin.TrackerServiceArea
import com.therouter.TheRouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lanrotor.lansatra.host.loopUntil

/**
 * What the second tracker area's tests share: one stand-in server for the test run, the app
 * started as after the privacy consent, and an account signed in through the app's own login.
 */
object TrackerServiceTesting {

    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty(StandInServer.BASE_URL_PROPERTY, it.baseUrl) }
    }

    private var exitTrap: ExitTrap? = null

    val area: TrackerServiceArea get() = server.areas.filterIsInstance<TrackerServiceArea>().single()

    /** The tracker home's function tile titled [title] (its list scrolled to it), null while none shows it. */
    fun functionTile(home: Activity, title: String): View? {
        val functions = home.findViewById<RecyclerView>(R.id.rv_device_function)
        return (0 until (functions.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
            functions.scrollToPosition(i)
            functions.measure(View.MeasureSpec.makeMeasureSpec(functions.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(functions.height, View.MeasureSpec.EXACTLY))
            functions.layout(functions.left, functions.top, functions.right, functions.bottom)
            functions.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { v -> find(v) { it is TextView && it.text == title } != null }
        }
    }

    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view else
        (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The app after the user agreed to the privacy terms on a US phone, its base URL at the server. */
    fun startApp(): Application {
        server.reset()
        val app = RuntimeEnvironment.getApplication()
        installManifestProviders(app)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("us")
        app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean("privacyAgreeState", true).commit()
        // The app's crash handler ends the process on a crash in parts of the app that cannot run
        // here (the SIM database's native library); the trap keeps that from ending the test run.
        exitTrap = ExitTrap.install()
        // The phone's media player plays the app's sounds (a call's ring): each is a minute long.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0) }
        if (!MyApplication.getInstance().mIsInit) MyApplication.getInstance().initAll()
        await("the app's base URL points at the stand-in server") { ServiceEnvironment.BASE_URL == server.baseUrl }
        return app
    }

    /** The phone's Bluetooth and location on, the app allowed to use them (granted before, in the system's settings). */
    fun radiosOn(): Application {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return app
    }

    /**
     * The app config's pet-phone types, asked again once the app has its URL config: the app's
     * start asks once and, without the bundled URL config, may ask before it has the address.
     */
    fun petPhoneTypesKnown() {
        await("the app has its URL config") { ServiceEnvironment.MP_BASE_URL != null }
        AppRespository().getLansatraConfig()
        await("the app knows the pet phone types") { WebAppConfig.supportPetPhone != null }
    }

    /**
     * Registers [email] in the server's kept state, with a session, and stores it as the app's
     * signed-in user the way the app's login does after the server's answer (the login screen is
     * the account area's job).
     */
    fun signIn(email: String, firstname: String? = null): UserBean {
        val account = server.accounts.getOrPut("EMAIL::${email.lowercase()}") {
            StandInServer.Account(server.nextId(), "EMAIL", email, null, "-", "US", "C" + server.nextId(), firstname = firstname)
        }
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        server.tokens[token] = account.userId
        val e = server.enterprises.first()
        val user = UserBean(
            account.userId, token, userCode = email, firstname = firstname, registerCountry = "US",
            orgCode = e.orgCode, orgId = e.orgId, mvnoCode = e.mvnoCode, mvnoId = e.mvnoId, currencyType = e.currencyType
        )
        kotlin.concurrent.thread { UiDataBase.getInstance().userDao().updateWithDelete(user) }.join() // not on the main thread
        return user
    }

    /**
     * Binds [tracker] to the signed-in [user] in the server's kept state (the device list and the
     * tracker gateway) and loads the device list as the app does after a login.
     */
    fun bindTracker(user: UserBean, tracker: TrackerArea.Tracker) {
        val devices = server.areas.filterIsInstance<DeviceArea>().single()
        devices.catalog[tracker.imei] = DeviceArea.Device(tracker.imei, "12345678", tracker.type, tracker.type, tracker.type, tracker.scenes)
        devices.bindings[tracker.imei] = DeviceArea.Binding(user.userId, tracker.nickName, tracker.scenes, System.currentTimeMillis())
        server.areas.filterIsInstance<TrackerArea>().single().trackers[tracker.imei] = tracker
        val loaded = java.util.concurrent.atomic.AtomicBoolean()
        com.ixvonia.ui.common.repository.DeviceRepository().queryDeviceGroupList(user.userId, true, user.accessToken!!, true, { loaded.set(true) }, { loaded.set(true) })
        await("the device list is loaded") { loaded.get() }
    }

    /** A year's location service for a pet phone, as the location service page sells it. */
    val locationService = ShopArea.Offer("S6001", "T20_LOCATION_1Y", "Pet phone location service 1 year", 2400.0, "USD", emptyList(), "LOCAL", 0.0, "1", "YEAR")

    /**
     * A year's location service for the tracker [imei], ordered by [user] and paid: the payment
     * provider's report, which only a test's own call makes here (its providers never pay).
     */
    fun serviceBought(user: UserBean, imei: String) {
        val shop = server.areas.filterIsInstance<ShopArea>().single()
        val id = server.nextId()
        shop.orders[id] = ShopArea.Order(id, "SN$id", user.userId, "BUYPKG", listOf(locationService to 1), 2400.0, 2400.0, "USD", "PAYONLINE", null, imei, null)
        check(shop.payOrder("SN$id"))
    }

    /** The tracker page the device tab opens ([route]: /track/tracker or /track/per_tracker). */
    fun <T : Activity> openTracker(route: String, cls: Class<T>, imei: String, deviceType: String, scene: String): T {
        TheRouter.build(route).withString("SceneType", scene).withString("deviceType", deviceType).withString("deviceImei", imei).navigation()
        return next(cls)
    }

    /** Takes the exit trap off again. */
    fun finish() {
        exitTrap?.remove()
    }

    /** The next activity of class [cls] the app starts, opened as the system opens it. */
    fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        await("${cls.simpleName} is started") {
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * A finger holds [view] at [x], [y] for [millis] of real time, the main looper's clock kept with
     * it, and lifts there. Animation frames take their time too (by default a posted frame moves the
     * clock on at once, so a press-and-hold animation would end within one turn of the looper).
     */
    fun hold(view: View, x: Float, y: Float, millis: Long) {
        fun touch(action: Int) = view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, y, 0))
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        touch(android.view.MotionEvent.ACTION_DOWN)
        val lift = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < lift) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        touch(android.view.MotionEvent.ACTION_UP)
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
    }

    /**
     * Runs the main looper, its clock kept with the real one (the app's server calls and timers
     * run on other threads), until [done].
     */
    fun await(what: String, seconds: Int = 60, done: () -> Boolean) {
        if (loopUntil(seconds * 20, 50, { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }, done)) return
        throw AssertionError("timed out waiting for: $what; the server got ${server.received.map { it.path }.takeLast(8)}")
    }
}
