/*
 * Groups a device identifier with its customer id, identity pool id and pool token.
 */
package com.ixvonia.sdk.tracker.repository.client.device.entity

data class PoolBean(
        /**设备标识符**/
        val identifier: String?,

        /**客户id**/
        val identityId: String?,

        /**身份池id**/
        val identityPoolId: String?,

        /**身份池token**/
        val token: String?
)
