/*
 * Holds a Baidu reverse-geocoding result's formatted address text, which may be null.
 */
package com.ixvonia.sdk.service.thirdparty

data class BaiduMapAddress(var formatted_address: String? = null)
