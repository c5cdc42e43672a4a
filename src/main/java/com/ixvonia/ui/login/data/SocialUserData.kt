package com.ixvonia.ui.login.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a third-party sign-in (Google, WeChat, ...) hands over for the social login.
 * The constructor takes the provider's own names; the login code reads them as
 * token / socialType / openId / nickName / thirdPartyKey.
 */
@Parcelize
data class SocialUserData(
    val idToken: String? = null,
    val loginType: String? = null,
    var id: String? = null,
    val name: String? = null,
    val email: String? = null,
    val appId: String? = null
) : Parcelable {
    val token: String? get() = idToken
    val socialType: String? get() = loginType
    var openId: String?
        get() = id
        set(value) {
            id = value
        }
    val nickName: String? get() = name
    val thirdPartyKey: String? get() = appId
}
