/*
 * STAND-IN, not the app's code: Robolectric shadows for Google Play services, a service of the
 * phone (its app and location service are not on this host; here the library answers
 * SERVICE_INVALID and its location API is "not available on this device"). With the setting
 * `standin.playservices=true` (the start command's option, or a test's) the phone has them:
 * GoogleApiAvailability answers SUCCESS, and the fused location client answers the current and the
 * last location from the platform's own fix (LocationManager: GPS, else network), the position the
 * start command's `start.location` or a test sets; no fix answers null. Location updates asked for
 * a callback on a looper get that fix once (none while there is no fix). Without the setting the
 * library answers as before. Only the members the app calls.
 * Registered for every Robolectric run in src/test/resources/robolectric.properties.
 */
package com.lanrotor.lansatra.standin

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static
import java.lang.reflect.Proxy

/** The setting that puts Play services on the phone. */
const val PLAY_SERVICES_PROPERTY = "standin.playservices"

private fun playServicesOn() = System.getProperty(PLAY_SERVICES_PROPERTY) == "true"

@Implements(GoogleApiAvailability::class)
class PlayServicesAvailabilityShadow {

    @RealObject
    private lateinit var availability: GoogleApiAvailability

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int =
        if (playServicesOn()) ConnectionResult.SUCCESS
        else reflector(AvailabilityReflector::class.java, availability).isGooglePlayServicesAvailable(context)

    @ForType(GoogleApiAvailability::class)
    interface AvailabilityReflector {
        @Direct
        fun isGooglePlayServicesAvailable(context: Context): Int
    }
}

@Implements(LocationServices::class)
class PlayServicesLocationShadow {

    companion object {
        @Implementation
        @JvmStatic
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            if (playServicesOn()) fusedClient(context)
            else reflector(LocationServicesReflector::class.java).getFusedLocationProviderClient(context)

        @Implementation
        @JvmStatic
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
            if (playServicesOn()) fusedClient(activity)
            else reflector(LocationServicesReflector::class.java).getFusedLocationProviderClient(activity)

        /** getCurrentLocation and getLastLocation answer the platform's fix, updates to a callback get it once; nothing else is answered. */
        private fun fusedClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                when {
                    method.name == "getCurrentLocation" || method.name == "getLastLocation" -> Tasks.forResult(platformFix(context))
                    method.name == "requestLocationUpdates" && args?.getOrNull(1) is LocationCallback && args.getOrNull(2) is Looper -> {
                        platformFix(context)?.let { fix -> Handler(args[2] as Looper).post { (args[1] as LocationCallback).onLocationResult(LocationResult.create(listOf(fix))) } }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "toString" -> "FusedLocationProviderClient stand-in"
                    else -> throw UnsupportedOperationException("the Play services stand-in does not answer ${method.name}")
                }
            } as FusedLocationProviderClient

        private fun platformFix(context: Context): Location? {
            // The phone's one location service (an activity's own context holds another manager here).
            val manager = context.applicationContext.getSystemService(LocationManager::class.java)
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
    }

    @ForType(LocationServices::class)
    interface LocationServicesReflector {
        @Static @Direct
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient

        @Static @Direct
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient
    }
}
