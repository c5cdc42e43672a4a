/*
 * Login methods; loginSuccessEvent records the lowercased name, such as "email" for EMAIL.
 */
package com.ixvonia.ui.common.base.appsflyer

enum class LoginType {
    EMAIL,
    PHONE,
    GOOGLE,
    UNKNOWN
}
