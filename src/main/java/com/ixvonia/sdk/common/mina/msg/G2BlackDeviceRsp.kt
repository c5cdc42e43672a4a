/*
 * Reply to the blacklist query; blacklistList is read as a list of DeviceInfoBean from the data
 * key blacklistList on each access.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class G2BlackDeviceRsp(json: JSONObject) : G2Rsp(json) {

    val blacklistList: List<DeviceInfoBean>
        get() = getDataListProperty(KEY_BLACKLIST_LIST)

    companion object {
        private const val KEY_BLACKLIST_LIST = "blacklistList"
    }
}
