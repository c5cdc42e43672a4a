/*
 * Holds a project's enterprise, partner and country codes, plus an optional base URL and app name.
 */
package com.ixvonia.sdk.usim.core.config

data class ProjectInfo(
    val enterprise_code: String?,
    val partner_code: String?,
    val register_country: String?,
    val base_url: String? = null,
    val app_name: String? = null
)
