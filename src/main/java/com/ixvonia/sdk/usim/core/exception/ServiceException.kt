/*
 * Unchecked exception holding a result description, string result code and optional payload.
 */
package com.ixvonia.sdk.usim.core.exception

class ServiceException(val resultDesc : String?,
                       val resultCode :String?,
                       val data: Any?=null
) :  RuntimeException()
