/*
 * IMEI query request; only the command code and name are sent.
 */
package com.ixvonia.sdk.common.mina.msg

class DevQueryIMEIReq internal constructor() : G2Req(MsgCode.CMD_QUERY_IMEI_REQ, "DevQueryIMEIReq")
