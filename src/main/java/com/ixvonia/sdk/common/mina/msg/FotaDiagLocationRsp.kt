package com.ixvonia.sdk.common.mina.msg

import com.ixvonia.sdk.common.mina.utils.StringUtils

class FotaDiagLocationRsp(data: String) : FotaDiagRsp() {
    var lac: String? = null             // 数据类型 - String 描述 - 小区码 LAC 文件中为0或数据空，无网卡和漫游哟检查
        /**
         * The setters are private, so values come only from init and cannot change afterwards.
         */
        private set
    var cell_ID: String? = null         // 数据类型 - String 描述 - 基站Cell_ID 文件中为0或数据空，无网卡和漫游哟检查
        private set
    var mcc: String? = null             // 数据类型 - String 描述 - mcc 文件中为0或数据空，无网卡和漫游哟检查
        private set
    var mnc: String? = null             // 数据类型 - String 描述- mnc 文件中为0或数据空，无网卡和漫游哟检查
        private set
    override fun toString(): String {
        return "FotaDiagLocationRsp [LAC=$lac, Cell_ID=$cell_ID, MCC=$mcc, MNC=$mnc]"
    }
    init{
        val map = StringUtils.parseParams(data)
        map?.let{
            lac      = map["LAC"]
            // This key is mixed case, unlike the other keys.
            cell_ID  = map["Cell_ID"]
            mcc      = map["MCC"]
            mnc      = map["MNC"]
        }
    }
}
