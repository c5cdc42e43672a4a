/*
 * Response built from a JSONObject; it turns the zoneList entry into a list of VPNCountryInfoBean
 * through a base-class helper.
 */
package com.ixvonia.sdk.common.mina.msg

import com.alibaba.fastjson.JSONObject

class VPNCountryListRsp : G2Rsp {

    constructor(json: JSONObject) : super(json) {
    }

    fun getCountryInfo(): List<VPNCountryInfoBean> {
        return getVPNPCountryInfoProperty("zoneList")
    }

}
