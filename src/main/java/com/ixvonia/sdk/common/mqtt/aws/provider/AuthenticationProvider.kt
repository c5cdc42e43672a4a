package com.ixvonia.sdk.common.mqtt.aws.provider

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.amazonaws.regions.Regions

/**
 * Developer-authenticated Cognito identity: the identity id and OpenID token come from the app's
 * server (AwsInitData), so refresh hands them back instead of calling Cognito itself.
 */
class AuthenticationProvider(
    private val developerIdentityId: String,
    private val openIdToken: String,
    accountId: String,
    identityPoolId: String,
    region: String
) : AWSAbstractCognitoDeveloperIdentityProvider(accountId, identityPoolId, Regions.fromName(region)) {

    init {
        update(developerIdentityId, openIdToken)
    }

    override fun getProviderName(): String = "cognito-identity.amazonaws.com"

    override fun refresh(): String {
        update(developerIdentityId, openIdToken)
        return openIdToken
    }
}
