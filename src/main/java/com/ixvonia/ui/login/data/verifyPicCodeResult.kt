/*
 * Status of a picture-code check, with an optional callback that defaults to null.
 */
package com.ixvonia.ui.login.data

class verifyPicCodeResult(
    val onVerifySuccess: (() -> Unit)? = null,
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null
) : BaseState(result, message, resultCode)
