/*
 * Models the kid-control mode response: nullable head fields plus optional mode data.
 */
package com.ixvonia.sdk.service.wifi.entity.local.response

data class GetAjaxKidControlModeRsp (
    val streamNo: String?,
    val resultCode: String?,
    val resultDesc: String?,
    val data: KidControlModeInfo?

    ) {
    data class KidControlModeInfo (
        val kidNetworkingMode: String,
        val urlControlListStatus: String
    ) {
        /**
         * Combines both fields with factor 31, matching the generated equals over the same two
         * fields, so equal objects hash alike.
         */
        override fun hashCode(): Int {
            var result = kidNetworkingMode.hashCode()
            result = 31 * result + urlControlListStatus.hashCode()
            return result
        }
    }
}
