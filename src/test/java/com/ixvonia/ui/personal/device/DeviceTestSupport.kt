package com.ixvonia.ui.personal.device

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixvonia.sdk.base.ServiceEnvironment
import com.ixvonia.sdk.common.utils.KVUtils
import com.ixvonia.sdk.db.data.user.UserBean
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.repository.QueryParaInfoRepository
import com.ixvonia.ui.common.repository.UserRepository
import com.ixvonia.ui.common.socket.WifiConnectMonitor
import com.ixvonia.ui.main.home2.LansatraNewHomeActivity
import com.ixvonia.ui.personal.device.page.activity.DeviceDetailActivity
import com.lanrotor.lansatra.R
import com.lanrotor.lansatra.host.freshApp
import com.lanrotor.lansatra.host.texts
import com.lanrotor.lansatra.standin.DeviceArea
import com.lanrotor.lansatra.standin.DeviceStandIn
import com.lanrotor.lansatra.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.security.MessageDigest
import java.time.Duration
import com.lanrotor.lansatra.host.loopUntil
import com.lanrotor.lansatra.host.settleMainLooper

/**
 * What the device tests share: the stand-in server and the device stand-in for the run, the app
 * started past the privacy consent on a US network with a user signed in through the app's own
 * login, and the user's steps (wait, type, read the screen).
 */
object DeviceTestSupport {
    const val EMAIL = "device.user@example.com"
    const val PASSWORD = "Secret123"

    val server: StandInServer by lazy {
        StandInServer.start(0).also {
            System.setProperty(StandInServer.BASE_URL_PROPERTY, it.baseUrl)
            System.setProperty("lansatra.deviceUrl", it.baseUrl)
        }
    }
    val device: DeviceStandIn by lazy {
        DeviceStandIn.start().also { System.setProperty(DeviceStandIn.DEVICE_SOCKET_PROPERTY, it.address) }
    }
    val devices: DeviceArea get() = server.areas.filterIsInstance<DeviceArea>().single()

    /** The signed-in user's id on the stand-in server. */
    var userId: String = ""
        private set

    /**
     * The app with its stores emptied (Robolectric keeps singletons of an earlier test's app),
     * consent given, the network set up against the stand-in server, and [EMAIL] signed in.
     */
    fun startSignedIn(): Application {
        server.reset()
        device
        heard.clear()
        val app = freshApp()
        await("the base URL points at the stand-in server") { ServiceEnvironment.BASE_URL == server.baseUrl }
        val account = StandInServer.Account(server.nextId(), "EMAIL", EMAIL, null, md5(PASSWORD), "US", "C" + server.nextId())
        server.accounts["EMAIL::$EMAIL"] = account
        userId = account.userId
        var user: UserBean? = null
        UserRepository().login(userCode = EMAIL, password = PASSWORD, loginType = 0, success = { user = it }, error = { println("sign-in failed: ${it?.code} ${it?.msg} ${server.received.takeLast(2)}") })
        await("the user is signed in") { user != null }
        return app
    }

    /** Leaves no app state to the next test class. */
    fun finish() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        // the router and older hotspot pages leave the Wi-Fi monitor watching for their device (they
        // stop it only when removed, not when destroyed); the next test's app starts without it, as a new process would
        WifiConnectMonitor.unRegisterListener()
        // the closed screens' socket collectors, cancelled, run to their end and leave the shared
        // socket flow (one left waiting on a main-thread turn that never comes holds every message);
        // a device answer still on its way when they closed reaches them before the next test
        settleMainLooper()
        UiDataBase.instance.clearAllTables()
        KVUtils.getInstance().clear()
        Utils::class.java.getDeclaredField("app").apply { isAccessible = true }.set(null, null)
    }

    /** [imei] bound to the signed-in user on the server, as a bind before this test left it. */
    fun bind(imei: String, nickName: String? = null) {
        val d = devices.catalog.getValue(imei)
        devices.bindings[imei] = DeviceArea.Binding(userId, nickName, listOf(d.scenes.first()), System.currentTimeMillis())
    }

    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The network callbacks that heard the network is up. */
    private val heard = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** As on a phone, a network callback the app registers hears at once that the network is up. */
    private fun networkUp() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.filter { heard.add(it) }.forEach { it.onAvailable(cm.activeNetwork!!) }
    }

    const val HOTSPOT = "860123000000001"
    const val ROUTER = "860123000000005"

    /** The portable hotspot's detail page ("Travel hotspot"), as [openDevice] opens it. */
    fun openHotspot(given: () -> Unit = {}): DeviceDetailActivity = openDevice(HOTSPOT, "Travel hotspot", given)

    /** The 5G router's detail page ("Home router"), as [openDevice] opens it, once the app knows the phone is on the router's Wi-Fi. */
    fun openRouter(given: () -> Unit = {}): DeviceDetailActivity = openDevice(ROUTER, "Home router", given).also {
        await("the app knows the phone is on the router's Wi-Fi") { WifiConnectMonitor.isLocalConnectMode.value == true }
    }

    /**
     * Signed in, [imei] bound as [name], the phone on the device's Wi-Fi, the device types' pages
     * known, then what the test sets up on the server ([given]); the device tab's list, the device
     * shown as [name] tapped: the detail page the app opens.
     */
    fun openDevice(imei: String, name: String, given: () -> Unit): DeviceDetailActivity {
        val app = startSignedIn()
        bind(imei, name)
        joinDeviceWifi(app)
        await("the app has the device types' pages") { QueryParaInfoRepository().queryParameterInfoDb("MIFI_PAGE_TERMINAL_TYPE_LIST") != null }
        given()
        val home = open(LansatraNewHomeActivity::class.java).get()
        home.findViewById<View>(R.id.ll_one).performClick()
        await("the list shows the device") {
            home.findViewById<RecyclerView?>(R.id.rv_device_list)?.let { l -> (0 until l.childCount).any { name in texts(l.getChildAt(it), true) } } == true
        }
        val list = home.findViewById<RecyclerView>(R.id.rv_device_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it, true) }.performClick()
        return next(DeviceDetailActivity::class.java).get()
    }

    /** The phone joins the Wi-Fi of the hotspot or router ([device]): the system reports Wi-Fi connected. */
    fun joinDeviceWifi(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /**
     * Runs the main looper (server and device calls answer on other threads; the app's own delays
     * pass, 100 ms of app time a step) until [done] holds.
     */
    fun await(what: String, done: () -> Boolean) {
        val step = { networkUp(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        if (!loopUntil(600, 100, step, done)) throw AssertionError("timed out: $what")
    }

    /** The next activity of class [cls] the app starts, opened the way the system would open it. */
    fun <T : Activity> next(cls: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        await("${cls.simpleName} is started") {
            intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        return open(cls, intent)
    }

    /** The screens a test opened; [finish] closes them, so none observes the next test's data. */
    private val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup().also { opened += it }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    /** The texts of the latest dialog (the app's toasts are dialogs), empty when none shows. */
    fun dialogTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        return if (dialog.isShowing) texts(dialog.window!!.decorView, true) else emptyList()
    }
}
