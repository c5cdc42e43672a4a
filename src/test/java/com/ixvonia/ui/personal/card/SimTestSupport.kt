package com.ixvonia.ui.personal.card

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.db.data.user.UserBean
import com.google.gson.JsonParser
import com.ixvonia.sdk.usim.SimManager
import com.ixvonia.sdk.utils.ActivityUtils
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.repository.DeviceRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.repository.saveLoginWithEmailUser
import com.ixvonia.ui.personal.card.detail.OtaSimDetailActivity
import com.ixvonia.ui.personal.card.list.OtaSimActivity
import com.lanrotor.lansatra.R
import com.therouter.TheRouter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import com.lanrotor.lansatra.host.ExitTrap
import com.lanrotor.lansatra.host.installManifestProviders
import com.lanrotor.lansatra.standin.DeviceArea
import com.lanrotor.lansatra.standin.ShopArea
import com.lanrotor.lansatra.standin.SimArea
import com.lanrotor.lansatra.standin.StandInServer
import org.junit.Assert.assertNotNull
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.lanrotor.lansatra.host.loopUntil
import com.lanrotor.lansatra.host.settleMainLooper

/** What the SIM area's tests share: the app started past consent, a user signed in through the app's own login. */
object SimTestSupport {
    const val EMAIL = "sim.user@example.com"
    const val PASSWORD = "Secret123"

    /** The signed-in account's user id on the stand-in server. */
    val userId: String get() = server.accounts.getValue("EMAIL::$EMAIL").userId

    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty(StandInServer.BASE_URL_PROPERTY, it.baseUrl) }
    }
    val sim: SimArea get() = server.areas.filterIsInstance<SimArea>().single()
    val shop: ShopArea get() = server.areas.filterIsInstance<ShopArea>().single()
    val devices: DeviceArea get() = server.areas.filterIsInstance<DeviceArea>().single()

    private var trap: ExitTrap? = null

    /** Ends the coroutines of the test's screens and lifts the exit trap again, so that the test JVM can end. */
    fun finish() {
        // the SIM client and its state flow outlive the test: the screens' collectors of it are
        // cancelled and run to their end on the main thread (one left waiting on a main-thread turn,
        // which Robolectric drops between tests, holds every later state from the next test's screens)
        ActivityUtils.getActivityList().forEach { (it as? LifecycleOwner)?.lifecycleScope?.cancel() }
        settleMainLooper()
        trap?.remove(); trap = null
    }

    /** Each test [startSignedIn], with the cards [linked] linked to the user; [finish] after it. */
    class SignedIn(private vararg val linked: String) : ExternalResource() {
        lateinit var app: Application
        override fun before() {
            app = startSignedIn()
            linked.forEach { sim.links[it] = userId }
        }
        override fun after() = finish()
    }

    /**
     * Consent given, the app's network set up against the stand-in server, and [EMAIL] signed in:
     * the server's login answers an access token, which the app keeps as its user.
     */
    fun startSignedIn(): Application {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // An exit the app calls on any thread (its crash handler ends the process) must not end the test run.
        trap = ExitTrap.install()
        // Utils keeps the first test's application across tests; the app then took itself for a side process.
        if (runCatching { app.backgroundManager }.getOrNull() == null) {
            Utils.init(app)
            app.onCreate()
        }
        server.reset()
        installManifestProviders(app)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("us")
        app.getSharedPreferences("sp_lansatra", Context.MODE_PRIVATE).edit().putBoolean("privacyAgreeState", true).commit()
        app.initAll()
        await("the base URL points at the stand-in server") { ServiceEnvironment.BASE_URL == server.baseUrl }
        server.accounts["EMAIL::$EMAIL"] = StandInServer.Account(server.nextId(), "EMAIL", EMAIL, null, md5(PASSWORD), "US", "C" + server.nextId())
        val answer = post("bss/dsds/noauth/DsdsUserLogin", """{"loginType":"EMAIL","userCode":"$EMAIL","password":"${md5(PASSWORD)}"}""")
        val data = JsonParser.parseString(answer).asJsonObject["data"].asJsonObject
        runBlocking {
            saveLoginWithEmailUser(UserBean(data["userId"].asString, data["accessToken"].asString, userCode = EMAIL, registerCountry = "US", currencyType = data["currencyType"].asString), null)
        }
        return app
    }

    private fun post(path: String, json: String): String {
        val c = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The app sends the password as its lower-case MD5. */
    private fun md5(s: String) = java.security.MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Runs the main looper until [done] holds (server calls answer on other threads). */
    fun await(what: String, done: () -> Boolean) {
        if (!loopUntil(600, 100, { shadowOf(Looper.getMainLooper()).idle() }, done)) throw AssertionError("timed out: $what")
    }

    /** The activity the app started next, from [from] or from the application. */
    fun started(from: Activity): Intent {
        var next: Intent? = null
        val app = RuntimeEnvironment.getApplication()
        await("an activity starts") { (shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.also { next = it } != null }
        return next!!
    }

    /** Lays [rv] out on the 1080 px wide screen the tests read its rows from. */
    fun layout(rv: RecyclerView) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 1920)
    }

    /** The activity the app started next. */
    fun startedActivity(app: Application): Intent {
        var next: Intent? = null
        await("an activity starts") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next.also { assertNotNull(it) }!!
    }

    /** The texts of the views [id] in [rv]'s rows. */
    fun texts(rv: RecyclerView, id: Int) =
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** A finished order of the user's for the 1 GB plan (G1001), paid by [payType], for the device [imei] (null: none); its id. */
    fun paidPlan(payType: String, imei: String?): String {
        val id = server.nextId()
        shop.orders[id] = ShopArea.Order(
            id, "SN$id", userId, "BUYPKG", listOf(shop.offers.getValue("G1001") to 1), 500.0, 500.0,
            "USD", payType, null, imei, null, status = "FINISHED", payTime = System.currentTimeMillis()
        )
        return id
    }

    /** The account's devices fetched and stored, as the device tab does. */
    fun storeDevices() {
        val user = runBlocking { UserRepository().user() }!!
        var stored = false
        DeviceRepository().queryDeviceGroupList(user.userId, true, user.accessToken ?: "", true, { stored = true }, null)
        await("the device list is stored") { stored }
    }

    /**
     * The phone near the Bluetooth SIM adapter of the card [iccid] (placed there): Bluetooth and
     * location allowed and on, the phone online. The adapter placed.
     */
    fun nearAdapter(app: Application, iccid: String) = run {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        sim.placeAdapter(iccid)
    }

    /** The detail of the one card in the SIM list once its adapter is connected: the toolbar's "more", then "Connect device". */
    fun connectedDetail(app: Application): OtaSimDetailActivity {
        val detail = openDetail()
        await("the SIM client is set up") { SimManager.getInstance().isInit() }
        detail.findViewById<ViewGroup>(R.id.toolRight).getChildAt(1).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tvSimConnect).performClick()
        val connected = app.getString(R.string.ui_personal_ble_state_connect_success)
        await("the adapter is connected") { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == connected } }
        return detail
    }

    /** The SIM list, opened through the route the personal center's "SIM card" entry takes. */
    fun openList(): OtaSimActivity {
        TheRouter.build(MyApplication.getInstance().routeManager.otaSimActivity).navigation()
        return Robolectric.buildActivity(OtaSimActivity::class.java, startedActivity(RuntimeEnvironment.getApplication())).setup().get()
    }

    /** The detail of the one card in the SIM list, opened by tapping its row. */
    fun openDetail(): OtaSimDetailActivity {
        val list = openList()
        val cards = list.findViewById<RecyclerView>(R.id.rvOtaSim)
        await("the card is listed") { layout(cards); cards.childCount == 1 }
        cards.getChildAt(0).performClick()
        return Robolectric.buildActivity(OtaSimDetailActivity::class.java, started(list)).setup().get()
    }
}
