package com.ixvonia.sdk.common.mina.msg

/**
 * Element of the "zoneList" of VPNCountryListRsp.
 */
class VPNCountryInfoBean {

    var title: String? = null

    var zone: String? = null

    var imgUrl: String? = null
}
