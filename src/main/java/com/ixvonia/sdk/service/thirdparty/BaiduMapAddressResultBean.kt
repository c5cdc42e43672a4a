/*
 * Baidu response holding a status string and one nullable BaiduMapAddress result.
 */
package com.ixvonia.sdk.service.thirdparty

data class BaiduMapAddressResultBean(var status: String? = null,var result: BaiduMapAddress? = null)
