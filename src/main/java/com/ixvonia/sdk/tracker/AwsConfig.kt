/*
 * Holds the AWS connection settings as read-only values. prefix is always empty and maxRetries is
 * always 10.
 */
package com.ixvonia.sdk.tracker

class AwsConfig(
    internal val clientId: String,
    internal val identityId: String,
    internal val endpoint: String,
    internal val token: String,
    internal val accountId: String,
    internal val identityPoolId: String,
    internal val region: String
) {

    internal val prefix = ""

    internal val maxRetries = 10

    /**
     * These explicit getters give plain names to Java and to other modules. Internal properties
     * are hidden outside the module, and their JVM getters get mangled names.
     */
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
