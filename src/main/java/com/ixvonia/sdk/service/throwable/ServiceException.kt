/*
 * Unchecked exception carrying a server result code, a description and an optional payload.
 */
package com.ixvonia.sdk.service.throwable

class ServiceException(val resultDesc:String?,val resultCode:String?, val data: Any? = null ):
    RuntimeException()
