/*
 * Pairs a generic payload with a mutable HashMap of non-null parameter values.
 */
package com.ixvonia.sdk.tracker.bean

internal data class ParamsEntity<T>(val data: T, val params: HashMap<String, Any>) {

}
