/*
 * Holds registration input; loginType is restricted by the LoginTypeCode annotation, and iso2 and
 * countryName may be null.
 */
package com.ixvonia.ui.login.data

import com.ixvonia.ui.common.constants.AppConstants

data class RegisterInfo(
    val account: String,
    val password: String,
    @AppConstants.LoginTypeCode val loginType: Int,
    val iso2: String?,
    val countryName: String?
)
