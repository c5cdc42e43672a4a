/*
 * Holds a cloud SIM operation outcome; fields other than isSuccess and operationType default to
 * null.
 */
package com.ixvonia.sdk.usim

data class CloudSimResult(
    val isSuccess: Boolean,
    val operationType : Int,
    val relationId: String? = null,
    val errorCode : String? = null,
    val errorMsg : String? = null,
    val subCode : String? = null,
)
