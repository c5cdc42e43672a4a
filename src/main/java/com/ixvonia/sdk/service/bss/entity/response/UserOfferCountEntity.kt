package com.ixvonia.sdk.service.bss.entity.response

/**
 * How many packages (offers) the user holds.
 */
data class UserOfferCountEntity(
    var count: Int? = null
)
