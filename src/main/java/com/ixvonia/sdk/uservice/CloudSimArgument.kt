package com.ixvonia.sdk.uservice

/**
 * What the cloud SIM service is started with: the open-device imei (the service account), the seed
 * card and the order (relation) it runs for. Kept by UServiceManager while the service runs.
 */
data class CloudSimArgument(
    val imei: String,
    val seediccid: String,
    val goodsId: String,
    val validtime: Long,
    val orderId: String?,
    val model: String,
    val btsimName: String,
    val btsimPin: String,
    val btsimRootkey: String,
    val activityName: String,
    val expired: Boolean,
    val stkSimType: Int,
    val eid: String,
    val stkInUseStatus: Int,
    val mcc: String,
)
