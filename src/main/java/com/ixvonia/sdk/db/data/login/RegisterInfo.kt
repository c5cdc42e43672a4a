package com.ixvonia.sdk.db.data.login

/**
 * The details of a finished registration: the account is the phone number (with its countryCode
 * and verCode) or the email address, and registerType says which ("PHONE" or "EMAIL").
 */
data class RegisterInfo(
    val countryCode: String?,
    val account: String,
    val password: String,
    val verCode: String?,
    val registerType: String
)
