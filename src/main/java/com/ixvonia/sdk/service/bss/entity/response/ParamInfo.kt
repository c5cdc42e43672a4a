package com.ixvonia.sdk.service.bss.entity.response

/**
 * One MVNO parameter as the server stores it; paramValue is its raw text.
 */
data class ParamInfo(
    var paramValue: String? = null
)
