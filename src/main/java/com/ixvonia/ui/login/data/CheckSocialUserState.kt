/*
 * Pairs the social user data, which is required, with the result, message and code that are passed
 * to BaseState.
 */
package com.ixvonia.ui.login.data

class CheckSocialUserState(
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null,
    val userData: SocialUserData
) : BaseState(result, message, resultCode)
