/*
 * STAND-IN, not the app's code: a Robolectric shadow that puts the stand-in trackers' open hotspots
 * (TrackerArea: opened in find mode "2"; name and password in property "13") into the phone's Wi-Fi scan, as a
 * real phone near the tracker sees its access point. It extends Robolectric's own WifiManager
 * shadow and changes only this: the scan results also hold each open hotspot within the phone's
 * reach, with a level from the distance between the phone's last known position and the tracker's
 * (free-space path loss, -40 dBm at 1 m; weaker than -90 dBm is out of reach).
 * Registered for every Robolectric run in src/test/resources/robolectric.properties.
 */
package com.lanrotor.lansatra.standin

import android.location.Location
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiManager
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.roundToInt

@Implements(WifiManager::class)
class TrackerHotspotShadow : ShadowWifiManager() {

    /** An open hotspot: its name, its access point's address, and where its tracker is (WGS-84). */
    data class Hotspot(val ssid: String, val bssid: String, val lat: Double, val lng: Double)

    @Implementation
    override fun getScanResults(): List<ScanResult> {
        val phone = phoneLocation()
        val seen = if (phone == null) emptyList() else hotspots.values.mapNotNull { h ->
            val metres = FloatArray(1).also { Location.distanceBetween(phone.latitude, phone.longitude, h.lat, h.lng, it) }[0]
            val level = (-40 - 20 * log10(max(metres, 1f).toDouble())).roundToInt()
            if (level < -90) null else ShadowScanResult.newInstance(h.ssid, h.bssid, "[WPA2-PSK-CCMP][ESS]", level, 2437)
        }
        return (super.getScanResults() ?: emptyList()) + seen
    }

    private fun phoneLocation(): Location? = runCatching {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }.getOrNull()

    companion object {
        private val hotspots = ConcurrentHashMap<String, Hotspot>()

        /** The tracker [imei] at [lat],[lng] opens its hotspot [ssid]. */
        fun open(imei: String, ssid: String, lat: Double, lng: Double) {
            hotspots[imei] = Hotspot(ssid, "D2" + BleTag.macOf(imei).drop(2), lat, lng)
        }

        /** The tracker [imei] closes its hotspot. */
        fun close(imei: String) {
            hotspots.remove(imei)
        }

        @Resetter
        @JvmStatic
        fun resetHotspots() = hotspots.clear()
    }
}
