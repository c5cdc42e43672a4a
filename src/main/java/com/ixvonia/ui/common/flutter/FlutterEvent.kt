/*
 * Holds the event name strings shared between native code and Flutter pages. Being vars, they can
 * be reassigned at runtime, which changes them for every reader.
 */
package com.ixvonia.ui.common.flutter

object FlutterEvent {
    var EVENT_BIND_PET_INFO = "bindPetInfoEvent"
    var EVENT_UPDATE_PET_INFO = "updatePetInfoEvent"
    var EVENT_UPDATE_DEVICE_LIST = "updateDeviceListEvent"
    var EVENT_PET_INFO = "PetInfoEvent"
    var EVENT_UPDATE_PET_NAV_BAR = "updatePetNavBar"
    var EVENT_UPDATE_COUNTRY_CODE = "updateCountryCodeEvent"
    var EVENT_MIFI_SOCKET_EVENT = "MiFiSocketEvent"
}
