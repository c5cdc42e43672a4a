/*
 * Wraps a string-keyed property map with a result code and tip text.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class PropertyResponse(val info: Map<String, Any>?, val code: Int?, val tip: String?)
