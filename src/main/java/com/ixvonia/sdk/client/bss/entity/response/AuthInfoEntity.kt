package com.ixvonia.sdk.client.bss.entity.response

/**
 * Result of getAuthInfo (third-party authorisation by code). Callers only check the type; none
 * of its fields are read.
 */
class AuthInfoEntity
