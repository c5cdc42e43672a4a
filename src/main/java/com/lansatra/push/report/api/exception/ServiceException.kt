/*
 * An exception that carries a server result description, a result code and an optional payload.
 */
package com.lansatra.push.report.api.exception

class ServiceException(val resultDesc: String?, val resultCode: String?, val data: Any? = null) : RuntimeException()
