/*
 * Request type with no data fields, defined only by its message code and name.
 */
package com.ixvonia.sdk.common.mina.msg

class VPNCountryListReq : G2Req(MsgCode.CMD_GET_COUNTRY_LIST_REQ, "VPNCountryListReq") {

}
