package com.ixvonia.sdk.uservice

enum class CloudSimStatus {
    STANDBY, LOADING, SUCCESS, FAILED, STOP
}

/**
 * An error reported by the cloud SIM service. from names the service event it came from, process
 * is the service progress (0..100) at the time.
 */
data class UServiceError(
    val code: Int,
    val msg: String?,
    val from: String?,
    val process: Int,
)

/**
 * One state of the cloud SIM service, for the order (relation id) it runs for. progress is the
 * service progress, 0..100.
 */
data class CloudSimState(
    val status: CloudSimStatus,
    val progress: Int = 0,
    val orderId: String? = null,
    val uServiceError: UServiceError? = null,
)
