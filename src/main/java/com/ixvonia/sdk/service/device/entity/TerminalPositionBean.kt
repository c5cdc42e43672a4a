/*
 * Holds one terminal position as nullable latitude, longitude and time values.
 */
package com.ixvonia.sdk.service.device.entity

data class TerminalPositionBean(
    var latitude:Double?,
    var longitude:Double?,
    var time:Long?
)
