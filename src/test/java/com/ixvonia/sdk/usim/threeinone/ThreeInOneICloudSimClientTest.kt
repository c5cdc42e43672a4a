/*
 * Places two simulated BLE SIM adapters, links the SDK to B, and asks ThreeInOneICloudSimClient to
 * connect from a list with A first. It checks that whichever bean is reported matches the adapter
 * the SDK is linked to at that moment. Bluetooth permissions are granted and the adapter is
 * enabled first, so the client's Bluetooth path can run.
 */
package com.ixvonia.sdk.usim.threeinone

import android.Manifest
import android.bluetooth.BluetoothManager
import com.ixvonia.sdk.client.sim.entity.OtaSimBean
import com.ixvonia.sdk.tracker.util.Utils
import com.ixvonia.sdk.usim.ThreeInOneClientStarter
import com.whty.ble.NzBleSdk
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThreeInOneICloudSimClientTest {

    /**
     * Only the name and PIN slots are filled; every other OtaSimBean field is null.
     */
    private fun bean(name: String, pin: String) = OtaSimBean(null, null, null, null, null, null, name, pin, null)

    /** With the link up to adapter B, a list led by adapter A reports A only once the link is to A. */
    @Test
    fun aListLedByAnotherAdapterIsNotReportedOnTheLinkOfTheFirst() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        NzBleSdk.place("BTSIM_A", "1111", "eid-a")
        NzBleSdk.place("BTSIM_B", "2222", "eid-b")
        // The link starts on B, the second entry of the list passed below.
        val sdk = NzBleSdk().apply { connect("BTSIM_B", "2222") }
        val client = ThreeInOneICloudSimClient().also { ThreeInOneClientStarter.initClient(it, sdk) }
        // Completed from the client's callback; the get below waits up to 20 seconds and throws on
        // timeout.
        val reported = CompletableFuture<OtaSimBean?>()
        // The callback's third argument is the reported bean; the first two are ignored.
        client.connectDeviceFilterDyn(listOf(bean("BTSIM_A", "1111"), bean("BTSIM_B", "2222"))) { _, _, b -> reported.complete(b) }
        val bean = reported.get(20, TimeUnit.SECONDS)
        // Passes when the reported name equals the current link's name, whether the client stayed
        // on B or moved to A.
        assertEquals(bean?.btName, sdk.connected()?.name)
        // The placed adapters are cleared once the check has run.
        NzBleSdk.clear()
    }
}
