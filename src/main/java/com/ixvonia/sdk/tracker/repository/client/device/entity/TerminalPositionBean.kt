/*
 * A mutable position fix whose latitude, longitude and time may each be null.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class TerminalPositionBean(
    var latitude : Double?,
    var longitude: Double?,
    var time : Long?
)
