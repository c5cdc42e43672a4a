/*
 * Generic envelope for server replies, with a stream number, result code, description and typed
 * payload, all nullable.
 */
package com.ixvonia.sdk.usim.core.repository

data class BaseResponse<out T>(
    val streamNo:String?,
    val resultCode:String?,
    val resultDesc:String?,
    val data:T?){

}
