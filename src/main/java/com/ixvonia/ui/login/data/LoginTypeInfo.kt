/*
 * Describes one login option; isMainLoginType is a mutable var, yet it still counts in equality
 * and hashCode.
 */
package com.ixvonia.ui.login.data

data class LoginTypeInfo(
    val loginLogo: Int,
    val loginType: String,
    val title: Int,
    var isMainLoginType: Boolean = false,
    val loginIcon: Int? = null
)
