package com.ixvonia.sdk.client.bss.entity.response

/**
 * Answer to syncing the user's points to the YouZan shop: whether it succeeded, and the server's
 * message.
 */
data class SyncIntegralToYouZanResp(val syncSuccess: Boolean?, val message: String?)
