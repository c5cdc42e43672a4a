/*
 * Optional failure details for SimState: a message plus two untyped payloads.
 */
package com.ixvonia.sdk.usim

data class SimStateError(
    val errorMsg: String? = null,
    val data: Any? = null,
    val data2: Any? = null,
)
