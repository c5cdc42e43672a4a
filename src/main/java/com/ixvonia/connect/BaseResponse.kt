/*
 * Generic envelope that pairs a payload with a result code and description.
 */
package com.ixvonia.connect

data class BaseResponse<T>(val data: T, val resultCode: String, val resultDesc: String)
