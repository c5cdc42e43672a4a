package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.utils.StringUtils

class FotaDiagNetworkRsp(data: String) : FotaDiagRsp() {
    /**
     * The value is kept as the raw string; nothing here converts it from hex.
     */
    var csq: String? = null;            // 数据类型 - String 描述 - 无符号的16进制
    var cops: String? = null;           // 数据类型 - String 描述 - 当前网络运营商 COPS = “46001” 或“46000”，
                                        //                        表示为中国联通，COPS=“46002”或“46007”或“46004”或“46003”，表示为移动，
                                        //                        COPS=“46006”或“46005”，表示为电信
    var cgreg: String? = null;          // 数据类型 - String 描述 - 网络状态（CGREG为”0,1”表示网卡注册成功，其他网卡注册失败）
    var sysmod: String? = null;         // 数据类型 - String 描述 - 系统模式0:无服务 1:GSM 2:GPRS3:EGPRS 4:WCDMA 5:HSDPA 6:HSUPA 7:HSPA 8:LTE
    override fun toString(): String {
        return "FotaDiagNetworkRsp [CSQ=$csq, COPS=$cops, CGREG=$cgreg, SYSMOD=$sysmod]"
    }
    init{
        // If parseParams returns null, all four fields stay null. A key absent from the map leaves
        // only that field null.
        val map = StringUtils.parseParams(data)
        map?.let{
            csq     = map["CSQ"]
            cops    = map["COPS"]
            cgreg   = map["CGREG"]
            sysmod  = map["SYSMOD"]
        }
    }
}
