/*
 * Adds the country code, phone and business type to the BaseState status fields. These three come
 * after defaulted parameters and have no defaults, so they need named arguments whenever result is
 * omitted.
 */
package com.ixvonia.ui.login.data

class GetVerCodeState (
    result: Boolean = false,
    message: String? = null,
    resultCode: String? = null,
    val countryCode:String,
    val phone:String,
    val businessType:Int
) : BaseState(result, message, resultCode)
