package com.ixvonia.sdk.client.bss.entity.response

/**
 * The user's Hong Kong real-name record; status is the server's verify state (for example
 * "VERIFYED" or "AUDITING").
 */
data class HkRealNameRecordInfo(val status: String?)
