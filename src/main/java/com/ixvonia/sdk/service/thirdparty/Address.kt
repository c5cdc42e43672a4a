/*
 * Holds one reverse-geocoding result: formatted text plus types kept as one string.
 */
package com.ixvonia.sdk.service.thirdparty

data class Address(var formatted_address: String? = null,var types: String? = null)
