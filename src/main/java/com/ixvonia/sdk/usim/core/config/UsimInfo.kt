/*
 * Carries one nullable USim setting, the SIM request source.
 */
package com.ixvonia.sdk.usim.core.config

data class UsimInfo(
    val sim_req_source: String?
)
