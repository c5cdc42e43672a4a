package com.ixvonia.sdk.client.device.entity

/**
 * AWS access for the app's MQTT client: the IoT endpoint and region, and the Cognito identity
 * pool credentials.
 */
data class DeviceToken(
    val endpoint: String? = null,
    val region: String? = null,
    val pool: Pool? = null
) {
    data class Pool(
        val identityId: String? = null,
        val token: String? = null,
        val identifier: String? = null,
        val identityPoolId: String? = null
    )
}
