package com.ixvonia.sdk.client.device.entity

/**
 * The daily goals of a pet's plan on one device: calories (planHeat, in cal, as text), distance
 * (planDistance, in cm) and active time (planSecond, in seconds).
 */
data class PetPlanDeviceInfo(
    val planHeat: String? = null,
    val planDistance: Double? = null,
    val planSecond: Int = 0
)
