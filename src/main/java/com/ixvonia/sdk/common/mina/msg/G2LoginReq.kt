/*
 * Builds a G2_REQ_LOGIN request whose data carries accountName, password and countryCode; the
 * token goes to G2Req.
 */
package com.ixvonia.sdk.common.mina.msg

class G2LoginReq(username:String, password:String, countryCode:String, token: String) : G2Req(MsgCode.G2_REQ_LOGIN, token) {
    init {
        putDataField("accountName", username)
        putDataField("password", password)
        putDataField("countryCode", countryCode)
    }
}
