package com.ixvonia.ui.personal.device.t10

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import android.os.Looper
import com.ixvonia.sdk.common.socket.newbt.NewBleClient
import com.ixvonia.sdk.common.socket.newbt.helper.NewBtHelper
import com.ixvonia.sdk.db.data.device.DeviceBean
import com.ixvonia.sdk.utils.Utils
import com.ixvonia.ui.common.data.UiDataBase
import com.ixvonia.ui.common.data.config.WebAppConfig
import com.ixvonia.ui.common.socket.BleHelper
import com.ixvonia.ui.common.socket.SocketClientWrap
import com.lanrotor.lansatra.standin.BleTag
import com.lanrotor.lansatra.standin.StandInServer
import com.ixvonia.sdk.base.ServiceEnvironment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.work.impl.WorkManagerImpl
import org.robolectric.shadows.ShadowApplication
import java.time.Duration
import com.lanrotor.lansatra.host.installManifestProviders
import com.lanrotor.lansatra.host.loopUntil

/**
 * The phone of the BLE tag tests: Bluetooth and location on, the app allowed to use them, a T10 tag
 * bound to the account as its current device (the device list the app keeps), and a way to let the
 * app's main looper run while the BLE threads and the tag answer.
 */
object TagPhone {
    const val TYPE = "T10"

    /**
     * The tag tests name this package as instrumented, so they share a sandbox of their own: the
     * app's singletons they set up (the BLE client, its adapter) do not reach the other tests.
     */
    const val SANDBOX = "com.lanrotor.lansatra.standin"

    /**
     * The tests of background work set the whole app up (initAll), whose BLE listeners live on in
     * their sandbox. Naming these packages too gives them a sandbox apart from the screen tests.
     */
    const val GMS_COMMON = "com.google.android.gms.common"
    const val GMS_LOCATION = "com.google.android.gms.location"

    /** The stand-in server of the test class's run (each test class runs in a JVM of its own). */
    private val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty(StandInServer.BASE_URL_PROPERTY, it.baseUrl) }
    }

    /** The test's app with its providers, the phone [prepare]d against the stand-in server, a tag of [imei] bound. */
    fun start(imei: String): Application {
        val app = RuntimeEnvironment.getApplication()
        installManifestProviders(app)
        prepare(app, server)
        bindTag(imei)
        return app
    }

    /**
     * The phone after the start (consent given, the server addresses known): the app talks to
     * [server]; then Bluetooth and location are on and the app may use them.
     */
    fun prepare(app: Application, server: StandInServer) {
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        System.setProperty(StandInServer.BASE_URL_PROPERTY, server.baseUrl)
        ServiceEnvironment.BASE_URL = server.baseUrl
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)
        // The app keeps adapters in singletons made by earlier tests of this run: all are switched on.
        listOfNotNull(BluetoothAdapter.getDefaultAdapter(), BleHelper.bluetoothAdapter, NewBtHelper.bluetoothAdapter, clientAdapter())
            .forEach { shadowOf(it).setEnabled(true) }
        WebAppConfig.supportBleTerminalTypes = arrayListOf(TYPE)
    }

    private fun clientAdapter(): BluetoothAdapter? = NewBleClient::class.java.getDeclaredField("mBluetoothAdapter")
        .apply { isAccessible = true }.get(NewBleClient.instance) as BluetoothAdapter?

    /** Binds a tag of [imei] as the current device. */
    fun bindTag(imei: String, nickname: String = "My tag"): DeviceBean {
        val device = DeviceBean(imei = imei, nickname = nickname, type = TYPE, deviceSelect = true, online = true)
        UiDataBase.getInstance().deviceDao().insert(device)
        BleHelper.CURRENT_IMEI = imei
        return device
    }

    fun bleConnected() = SocketClientWrap.isConnected("BLE_CHANNEL_LOCAL")

    /** Lets the main looper run (app time and real time) until [done] holds, at most [seconds]. */
    fun runUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        return loopUntil(seconds * 20, 50, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }, done) || done()
    }

    /** The screen the test opened ([open]); [clear] closes it. */
    private var screen: ActivityController<*>? = null

    fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().also { screen = it }.get()

    /**
     * Closes a screen the way the user leaves it, while its main looper still runs: its collectors
     * stop taking the app's device messages (which wait for every collector).
     */
    private fun close(screen: ActivityController<*>) {
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Closes the test's screen, takes the tags away and forgets the test's application, so the next test starts as the app does. */
    fun clear() {
        screen?.let { close(it) }
        screen = null
        WorkManagerImpl.setDelegate(null)
        BleTag.clear()
        NewBleClient.instance.disconnectSocket()
        UiDataBase.getInstance().deviceDao().deleteAll()
        Utils::class.java.getDeclaredField("app").apply { isAccessible = true }.set(Utils, null)
    }
}
