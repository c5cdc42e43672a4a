/*
 * Carries a verification-code check outcome: verCode stays mutable here, while the status fields
 * go to BaseState.
 */
package com.ixvonia.ui.login.data

class CheckVerCodeState(
    var verCode: String? = null,
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null
) : BaseState(result, message, resultCode) {

    /**
     * Prints only verCode; the inherited status fields are left out.
     */
    override fun toString(): String {
        return "CheckVerCodeState(verCode=$verCode)"
    }
}
