package com.ixvonia.sdk.exception

/**
 * A server answer whose result code is not a success. Carries the server's description, code and
 * the response data.
 */
class ServiceException(
    val resultDesc: String?,
    val resultCode: String?,
    val data: Any? = null
) : RuntimeException()
