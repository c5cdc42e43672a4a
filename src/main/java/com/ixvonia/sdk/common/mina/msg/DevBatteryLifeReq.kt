/*
 * Battery-life query request carrying only its command code and name, with no data fields.
 */
package com.ixvonia.sdk.common.mina.msg

class DevBatteryLifeReq internal constructor() :
    G2Req(MsgCode.CMD_BATTERY_LIFE_REQ, "DevBatteryLifeReq")
