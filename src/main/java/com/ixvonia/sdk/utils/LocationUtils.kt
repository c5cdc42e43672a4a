package com.ixvonia.sdk.utils

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.provider.Settings
import java.util.Locale

/** Location provider state and reverse geocoding. */
object LocationUtils {

    /** True when the GPS provider is switched on. */
    @JvmStatic
    fun isGpsEnabled(): Boolean {
        val lm = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /** Opens the system location settings screen. */
    @JvmStatic
    fun openGpsSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        Utils.getApp().startActivity(intent)
    }

    /** The first address the geocoder finds for the point; null when none or on failure. */
    @JvmStatic
    fun getAddress(latitude: Double, longitude: Double): Address? {
        return try {
            @Suppress("DEPRECATION")
            Geocoder(Utils.getApp(), Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }
}
