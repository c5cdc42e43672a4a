/*
 * Keeps one PetTrackerDevice per device ID in a process-wide map and hands each out as
 * ITrackerDevice. Creating a device replaces and releases any earlier one under that ID. Lookups
 * first pull the current access token and customer ID from TrackerSdkConfig.externalTokenInterface
 * when one is set. Releasing the last cached device, or calling releaseAllDevice directly,
 * releases every device and also clears the shared event holders, so event state does not outlive
 * the devices.
 */
package com.ixvonia.sdk.tracker.tracker

import com.ixvonia.sdk.tracker.PositioningDevicePositionEvent
import com.ixvonia.sdk.tracker.TrackingDevicePositionEvent
import com.ixvonia.sdk.tracker.FindDevicePositionEvent
import com.ixvonia.sdk.tracker.FlagChangedEvent
import com.ixvonia.sdk.tracker.PositionFinishEvent
import com.ixvonia.sdk.tracker.FindModeEndEvent
import com.ixvonia.sdk.tracker.TrackingEndEvent
import com.ixvonia.sdk.tracker.IntegerEvent
import com.ixvonia.sdk.tracker.KeyLongEvent
import com.ixvonia.sdk.tracker.KeyPairEvent
import com.ixvonia.sdk.tracker.PhonePositionEvent
import com.ixvonia.sdk.tracker.TrackerSdkConfig
import com.ixvonia.sdk.tracker.FindTrackerOnlineEvent
import com.ixvonia.sdk.tracker.PositioningTrackerOnlineEvent
import com.ixvonia.sdk.tracker.TrackingTrackerOnlineEvent
import com.ixvonia.sdk.tracker.WorkModeEvent
import com.ixvonia.sdk.tracker.WorkModeUpdateEvent
import com.ixvonia.sdk.tracker.event.CallingEvent
import com.ixvonia.sdk.tracker.event.MusicCallingEvent

import kotlin.jvm.JvmStatic

internal object TrackerDeviceFactory {

    /**
     * Keyed by device ID. getAllDevice and getAllDeviceImei return this map and its key set
     * directly, so later changes here show through what they returned.
     */
    private val cache = mutableMapOf<String, PetTrackerDevice>()

    @JvmStatic
    fun releaseAllDevice(): Boolean {
        // Devices are released before the event holders are cleared, and the map is emptied last,
        // so the returned value is true once this finishes.
        cache.forEach {
            it.value.release()
        }
        FindTrackerOnlineEvent.clear()
        TrackingTrackerOnlineEvent.clear()
        PositioningTrackerOnlineEvent.clear()
        KeyLongEvent.clear()
        PositioningDevicePositionEvent.clear()
        TrackingDevicePositionEvent.clear()
        FindDevicePositionEvent.clear()
        PhonePositionEvent.clear()
        FlagChangedEvent.clear()
        PositionFinishEvent.clear()
        FindModeEndEvent.clear()
        TrackingEndEvent.clear()
        IntegerEvent.clear()
        WorkModeEvent.clear()
        WorkModeUpdateEvent.clear()
        KeyPairEvent.clear()
        CallingEvent.clear()
        MusicCallingEvent.clear()
        cache.clear()
        return cache.isEmpty()
    }

    @JvmStatic
    fun createTrackerDevice(deviceId: String, accessToken: String, customerId: String): ITrackerDevice {
        cache.remove(deviceId)?.release()
        val device = PetTrackerDevice(deviceId, accessToken, customerId)
        // A second call with the same deviceId releases the earlier device before replacing it.
        cache[deviceId] = device
        return device
    }

    @JvmStatic
    fun getAllDevice(): Map<String, ITrackerDevice> {
        return cache
    }

    @JvmStatic
    fun getAllDeviceImei(): Set<String> {
        return cache.keys
    }

    @JvmStatic
    fun getTrackerDevice(deviceId: String): ITrackerDevice? {
        // When an external provider is set, its values win: a cached token "a" and a provider
        // token "b" make the cached device's accessToken "b" before it is returned. For an ID with
        // no cached device the comparison sees null, the update calls find nothing to change, and
        // null is returned.
        TrackerSdkConfig.externalTokenInterface?.run {
            getAccessToken(deviceId)?.let {
                if (it != cache[deviceId]?.accessToken) {
                    updateTrackerDeviceToken(deviceId, it)
                }
            }
            getLoginCustomerId(deviceId)?.let {
                if (it != cache[deviceId]?.customerId) {
                    updateTrackerUserId(deviceId, it)
                }
            }
        }
        return cache[deviceId]
    }

    @JvmStatic
    fun hadTrackerDevice(deviceId: String): Boolean {
        return cache[deviceId] != null
    }

    @JvmStatic
    fun releaseDevice(deviceId: String) {
        if (hadTrackerDevice(deviceId)) {
            cache[deviceId]?.run {
                release()
            }
            cache.remove(deviceId)
        }

        // This is reached even when deviceId was not cached, so calling releaseDevice on an empty
        // factory still clears every event holder.
        if (cache.isEmpty()) {
            releaseAllDevice()
        }
    }

    @JvmStatic
    fun updateTrackerDeviceToken(deviceId: String, token: String) {
        // Tokens and user IDs are only set on devices already created here. An unknown ID is
        // ignored, and no device is created for it.
        if (hadTrackerDevice(deviceId)) {
            cache[deviceId]?.accessToken = token
        }
    }

    @JvmStatic
    fun updateTrackerUserId(deviceId: String, userId: String) {
        if (hadTrackerDevice(deviceId)) {
            cache[deviceId]?.customerId = userId
        }
    }

}
