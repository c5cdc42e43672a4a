/*
 * Unchecked exception carrying a server result code, description and optional payload.
 */
package com.ixvonia.sdk.tracker.error

class ServiceException(
        val resultDesc: String?,
        val resultCode: String?,
        val data: Any? = null
) : RuntimeException()
