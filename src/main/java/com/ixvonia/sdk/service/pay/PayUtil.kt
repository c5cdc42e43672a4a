/*
 * Singleton exposing a parameterless pay function that returns nothing.
 */
package com.ixvonia.sdk.service.pay

object PayUtil {
    fun pay() {}
}
