/*
 * Immutable value pairing an imei string with a key; equality compares both.
 */
package com.ixvonia.sdk.tracker.bean

internal data class DeviceFeatureStatus(val imei: String, val key:String)
