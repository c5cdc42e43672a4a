package com.ixvonia.sdk.usim.core.result

/**
 * 签约和装卸使用的结果
 * @param iccid 卡的iccid 可能为空
 * @param relationId 请求切卡 可能为空
 * @param operationType iccid操作方式 0 表示安装sim卡 1 表示禁用sim卡 2 表示删除sim卡 3表示启用sim卡 可能为空
 */
data class SimResult(val iccid: String? = null,
                     val relationId: String? = null,
                     val operationType: Int? = null,
                     val eSimIccid:String? = null
)
