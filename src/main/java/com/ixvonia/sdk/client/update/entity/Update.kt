package com.ixvonia.sdk.client.update.entity

/**
 * Result of the app version check: download path (UDP), version (VER), checksum (MDVALUE),
 * release notes (DESC), package size (SIZE) and FTP address (FTP), named as the server sends them.
 */
data class Update(
    val UDP: String?,
    val VER: String?,
    val MDVALUE: String?,
    val DESC: String?,
    val SIZE: String?,
    val FTP: String?
)
