package com.ixvonia.sdk.client.bss.entity.response.tracker

/**
 * One detail entry of an activity; attrMap holds its attributes, such as "period" and
 * "periodUnit" of the package it gives.
 */
data class ActivityResEntity(
    var attrMap: Map<String, Any>? = null
)
