/*
 * Pairs a required LoginBean with the status fields of a password-reset outcome, which are passed
 * to BaseState.
 */
package com.ixvonia.ui.login.data

import com.ixvonia.sdk.db.data.login.LoginBean

class ResetPasswordState(
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null,
    val loginInfo: LoginBean
) : BaseState(result, message, resultCode)
