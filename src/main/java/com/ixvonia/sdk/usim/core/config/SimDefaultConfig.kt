/*
 * Shared constants: a flag that turns database encryption on, and strings whose values equal their
 * own names for enterprise, partner, country, access token, user ID, base URL and request source.
 */
package com.ixvonia.sdk.usim.core.config

object SimDefaultConfig {
    /**
     * DATABASE
     */
    const val DATABASE_ENCRYPT = true

    const val UCL_ENTERPRISE_CODE = "UCL_ENTERPRISE_CODE"
    const val UCL_PARTNER_CODE = "UCL_PARTNER_CODE"
    const val UCL_REGISTER_COUNTRY = "UCL_REGISTER_COUNTRY"
    const val UCL_ACCESS_TOKEN = "UCL_ACCESS_TOKEN"
    const val UCL_USER_ID = "UCL_USER_ID"
    const val UCL_BASE_URL = "UCL_BASE_URL"

    const val UCL_REQ_SOURCE = "UCL_REQ_SOURCE"
}
