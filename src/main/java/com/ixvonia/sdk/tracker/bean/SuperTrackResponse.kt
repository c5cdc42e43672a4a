/*
 * Mutable response holder with a nullable tip text and a nullable integer code.
 */
package com.ixvonia.sdk.tracker.bean

data class SuperTrackResponse(var tip: String?,var code:Int?)
