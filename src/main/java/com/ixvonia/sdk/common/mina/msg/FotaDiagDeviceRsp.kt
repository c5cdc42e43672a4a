package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.utils.StringUtils

class FotaDiagDeviceRsp(data: String) : FotaDiagRsp() {
    var cpin: String? = null;           // 数据类型 - String 描述 - SIMCARD检查，返回”RDY” 文件为空或返回”ERROR”则维修检查。
    var simtype: String? = null;        // 数据类型 - String 描述 - sim卡插卡检查，状态返回0或1，0为没检测到sim，1为检测到sim。 文件为空或不等于1，则维修检查。
    var sW_ID: String? = null;          // 数据类型 - String
    var swv: String? = null;            // 数据类型 - String 描述 - 软件版本号
    var hwv: String? = null;            // 数据类型 - String 描述 - 硬件版本号
    var hmv: String? = null;            // 数据类型 - String 描述 - 硬件mem num
    /**
     * The labels are the keys read in init, not the property names.
     */
    override fun toString(): String {
        return "FotaDiagDeviceRsp [CPIN=$cpin, SIMTYPE=$simtype, SW_ID=$sW_ID, SWV=$swv, HWV=$hwv, HMV=$hmv]"
    }
    init{
        // A null result from parseParams leaves every field null. A key missing from the map
        // leaves only its own field null.
        val map = StringUtils.parseParams(data)
        map?.let{
            cpin    = map["CPIN"]
            simtype = map["SIMTYPE"]
            sW_ID   = map["SW_ID"]
            swv     = map["SWV"]
            hwv     = map["HWV"]
            hmv     = map["HMV"]
        }
    }
}
