package com.ixvonia.sdk.exception

/** The same server-error type the service layer's ResponseThrowable.handleThrowable recognises. */
typealias ServiceException = com.ixvonia.sdk.service.throwable.ServiceException
