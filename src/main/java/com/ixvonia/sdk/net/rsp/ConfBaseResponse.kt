package com.ixvonia.sdk.net.rsp

/** Envelope of the config server's answers (e.g. the i18n texts); [data] carries the payload. */
class ConfBaseResponse<T> {
    var data: T? = null
}
