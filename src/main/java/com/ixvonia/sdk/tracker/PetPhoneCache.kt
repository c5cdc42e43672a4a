/*
 * Keeps one PetPhoneImpl per device id, created on demand from the device that
 * TrackerDeviceFactory returns. getPetPhone returns null when the factory has no device. It
 * creates the entry on first use, and when the device's token differs from the cached one it
 * refreshes the token and user id and reloads the client. removePetPhone clears clients, ends call
 * and music sessions, drops the entry and releases the device. The map is public, so other code
 * can read or change it directly.
 */
package com.ixvonia.sdk.tracker

import com.ixvonia.sdk.petphone.phone.IPetPhone
import com.ixvonia.sdk.petphone.phone.PetPhoneImpl
import com.ixvonia.sdk.tracker.tracker.TrackerDeviceFactory

object PetPhoneCache {

  val devicePhones = mutableMapOf<String, PetPhoneImpl>()

  fun getPetPhone(genericDeviceId: String): IPetPhone? {

    val device = TrackerDeviceFactory.getTrackerDevice(genericDeviceId)

    if (device == null) return null

    var impl = devicePhones[genericDeviceId]

    if (impl == null) {
      impl = PetPhoneImpl(
        genericDeviceId,
        device.getToken() ?: "",
        device.getUserId() ?: ""
      )
      devicePhones[genericDeviceId] = impl
    } else if (impl.token != device.getToken()) {
      val newToken = device.getToken() ?: ""
      if (TrackerDeviceFactory.hadTrackerDevice(genericDeviceId)) {
        devicePhones[genericDeviceId]?.token = newToken
      }
      val newUserId = device.getUserId() ?: ""
      if (TrackerDeviceFactory.hadTrackerDevice(genericDeviceId)) {
        devicePhones[genericDeviceId]?.userId = newUserId
      }
      devicePhones[genericDeviceId]!!.reloadDeviceClient()
    }
    return devicePhones[genericDeviceId]
  }

  fun removePetPhone(genericDeviceId: String) {
    if (devicePhones[genericDeviceId] != null) {
      val petPhone = devicePhones[genericDeviceId]
      devicePhones[genericDeviceId]?.clearClients()
      releaseSession(petPhone!!)
      devicePhones.remove(genericDeviceId)
    }
    // This check runs even when the id was not cached, so removing an unknown id while the map is
    // empty still calls clearAll.
    if (devicePhones.isEmpty()) clearAll()

    TrackerDeviceFactory.releaseDevice(genericDeviceId)
  }

  fun releaseSession(dev: PetPhoneImpl) {
    // The call session and the music manager are each torn down only when their rtcEngine is
    // non-null.
    dev.callSession?.run {
      if (rtcEngine != null) {
        hangUpAndDisconnect(null, null)
      }
    }

    dev.musicManager?.run {
      if (rtcEngine != null) {
        destroyPlayer(null, null)
      }
    }
  }

  fun clearAll() {
    for ((_, phone) in devicePhones) {
      phone.clearClients()
      releaseSession(phone)
    }
    devicePhones.clear()
    devicePhones.isEmpty()
  }

}
