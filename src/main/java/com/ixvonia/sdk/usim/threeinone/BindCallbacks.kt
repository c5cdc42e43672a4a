package com.ixvonia.sdk.usim.threeinone

import com.ixvonia.sdk.exception.ResponseThrowable

/** Receives the device imei opened for a SIM (null when the server gave none). */
typealias ModelBindCallback = (String?) -> Unit

/** Receives the failure of a bind step. */
typealias BindErrorCallback = (ResponseThrowable?) -> Unit
