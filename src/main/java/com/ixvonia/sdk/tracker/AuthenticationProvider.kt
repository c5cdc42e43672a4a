/*
 * Supplies a Cognito developer-authenticated identity whose id and token are fixed when it is
 * built. The region name goes through Regions.fromName, which throws on an unknown name. The
 * constructor pushes the id and token into the base class through update. getIdentityId returns
 * the stored id, and refresh re-applies the id with the token the base class already holds instead
 * of obtaining a new one. Each call logs with the token masked.
 */
package com.ixvonia.sdk.tracker

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.amazonaws.regions.Regions
import com.ixvonia.sdk.tracker.log.LogLevel

class AuthenticationProvider(private val mIdentityId: String, token: String,
                              accountId: String, identityPoolId: String, regin: String) :
    AWSAbstractCognitoDeveloperIdentityProvider(accountId, identityPoolId, Regions.fromName(regin)) {

    private val mToken = token

    init {
        update(mIdentityId, token)
    }

    override fun getIdentityId(): String {
        ClassLogger.logForClass(
            AuthenticationProvider::class.java, "getSimpleName(...)",
            LogLevel.INFO,
            "AuthenticationProvider identityId = " + identityId
                    + " mIdentityId=" + mIdentityId + " mToken=***"
        )
        return mIdentityId
    }

    override fun refresh(): String {
        ClassLogger.logForClass(
            AuthenticationProvider::class.java, "getSimpleName(...)",
            LogLevel.INFO,
            "AuthenticationProvider refresh = " + identityId
                    + " mIdentityId=" + mIdentityId + " mToken=***" + " token=***"
        )
        // token here is the base class's current token, which is the constructor token set by
        // update, so refresh returns that same value.
        update(mIdentityId, token)
        return token
    }

    override fun getProviderName(): String {
        return "granwin"
    }

}
