package com.ixvonia.sdk.common.mina.msg

/**
 * Builds a CMD_RESET_FACTORY_CFG_REQ request that carries no data fields.
 */
class G2ResetFactorReq : G2Req(MsgCode.CMD_RESET_FACTORY_CFG_REQ, "G2ResetFactorReq")
