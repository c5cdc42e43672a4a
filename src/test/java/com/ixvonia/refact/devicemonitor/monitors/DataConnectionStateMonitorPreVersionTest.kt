/*
 * Feeds DataConnectionStateMonitorPreVersion three connectivity broadcasts in a row and checks
 * DeviceStateMonitorRegister.isNetworkConnected after each one. Mobile coming up sets the flag,
 * and a wifi drop leaves it set. A mobile drop marked as no connectivity clears it.
 */
package com.ixvonia.refact.devicemonitor.monitors

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.ixvonia.refact.ServiceManager
import com.ixvonia.refact.devicemonitor.DeviceStateMonitorRegister
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class DataConnectionStateMonitorPreVersionTest {

    /**
     * Builds the legacy CONNECTIVITY_ACTION intent with a shadow NetworkInfo of the given type and
     * state. EXTRA_NO_CONNECTIVITY is added only when asked, so the first two broadcasts carry
     * none.
     */
    private fun broadcast(type: Int, state: NetworkInfo.State, noConnectivity: Boolean = false) =
        Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(null, type, 0, true, state))
            .apply { if (noConnectivity) putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true) }

    @Test
    fun wifiDisconnectingKeepsTheFlagWhileMobileDataIsUpAndClearsItWhenNothingIsLeft() {
        val app = RuntimeEnvironment.getApplication()
        // ServiceManager gets the application before the monitor receives any broadcast.
        ServiceManager.init(app)
        val monitor = DataConnectionStateMonitorPreVersion()
        monitor.onReceive(app, broadcast(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED))
        assertTrue(DeviceStateMonitorRegister.isNetworkConnected)
        monitor.onReceive(app, broadcast(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED))
        assertTrue("mobile data still connects the phone", DeviceStateMonitorRegister.isNetworkConnected)
        // Only this broadcast says that no network is left, which is the point at which the flag
        // is expected to clear.
        monitor.onReceive(app, broadcast(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED, noConnectivity = true))
        assertFalse(DeviceStateMonitorRegister.isNetworkConnected)
    }
}
