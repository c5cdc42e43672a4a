package com.ixvonia.sdk.usim.core.bean

/**
 * iccid, msgType, message and osVersion must be non-null; the last four fields default to null and
 * may be omitted.
 */
internal data class ActivateBean(
    //ICCID
    val iccid: String,
    //relation_id=imsi
    val relationId: String?,
    //1：初始化0：激活失败1：成功2：待定
    val msgType: Int,
    //错误信息
    val message: String,
    //osVersion
    val osVersion: String,
    //手机型号
    val deviceModel: String?,
    //传入APP侧的用户数据
    val userInfo: AuthorizeBean?,
    //0 app1 iotsdk2 widgetsdk
    val deviceType: Int? = null,
    //0：本地sim    1：云卡sim
    val useCloudSim: Int?= null,
    val improveNetExperienceCauseCode: String? = null,
    val improveNetExperienceCauseDesc: String? = null
)
