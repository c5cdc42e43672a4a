/*
 * Builds a CMD_PRO_DATA_GET_CFG_REQ request that carries no data fields.
 */
package com.ixvonia.sdk.common.mina.msg

class G2TrafficProtectStateReq : G2Req(MsgCode.CMD_PRO_DATA_GET_CFG_REQ, "G2TrafficProtectStateReq")
