package com.ixvonia.sdk.exception

/** The same failure type the service layer delivers (NetClient, BaseViewModel), under this package's name. */
typealias ResponseThrowable = com.ixvonia.sdk.service.throwable.ResponseThrowable
