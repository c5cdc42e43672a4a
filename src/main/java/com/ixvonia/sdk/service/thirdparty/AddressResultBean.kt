/*
 * Geocoding response holding a status string and a nullable list of Address results.
 */
package com.ixvonia.sdk.service.thirdparty

import java.util.ArrayList

data class AddressResultBean(var status: String? = null,var results: ArrayList<Address>? = null)
