package com.ixvonia.sdk.tracker

/**
 * Connection settings set once at construction; every field is read-only and returned exactly as
 * given.
 */
class AwsConfig(
    private val clientId: String,
    private val identityId: String,
    private val endpoint: String,
    private val token: String,
    private val accountId: String,
    private val identityPoolId: String,
    private val region: String
) {

    /**
     * Fixed here, not passed in: prefix is always empty and getMaxRetries always returns 10.
     */
    private val prefix = ""

    private val maxRetries = 10

    fun getAccountId(): String {
        return accountId;
    }

    fun getClientId(): String {
        return clientId;
    }

    fun getEndpoint(): String {
        return endpoint;
    }


    fun getIdentityId(): String {
        return identityId;
    }

    fun getIdentityPoolId(): String {
        return identityPoolId;
    }

    fun getMaxRetries(): Int {
        return maxRetries;
    }


    fun getPrefix(): String {
        return prefix;
    }

    fun getRegion(): String {
        return region;
    }


    fun getToken(): String {
        return token;
    }
}
