package com.ixvonia.sdk.service.bss.entity.response

/**
 * Answer of a phone or email registration: the id of the customer just created.
 */
data class RegisterResult(
    var customerId: String? = null
)
