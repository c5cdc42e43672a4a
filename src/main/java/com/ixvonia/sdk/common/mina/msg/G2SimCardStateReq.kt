/*
 * Builds a CMD_SIM_STATE_QUERY_REQ request that carries no data fields.
 */
package com.ixvonia.sdk.common.mina.msg

class G2SimCardStateReq : G2Req(MsgCode.CMD_SIM_STATE_QUERY_REQ, "G2SimCardStateReq")
