/*
 * Power-save status query; it carries no data fields beyond its command code.
 */
package com.ixvonia.sdk.common.mina.msg

class DevPowerSaveStateReq internal constructor() :
    G2Req(MsgCode.CMD_QUERY_POWER_SAVE_STATE_REQ, "DevPowerSaveStateReq")
