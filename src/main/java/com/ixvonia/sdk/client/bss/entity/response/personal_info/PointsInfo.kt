package com.ixvonia.sdk.client.bss.entity.response.personal_info

/**
 * The user's points account: the total points held.
 */
data class PointsInfo(val sumIntegral: Double?)
