package com.ixvonia.sdk.usim.core.additional

/**
 * 和UcloudService定义的Bean对象
 *
 * @property transactionId String?
 * @property simRoute Int?
 * @property simInfo String?
 * @property esimIccid String?
 * @property relationId String?
 * @property cloudSimErrorCode Int?
 * @property cloudSimErrorMsg String?
 */
data class NetworkAssuranceBean(
    //核心网isdp申请号：绑定激活码请求返回(IB01)，必填
    val transactionId: String?,
    //当前SIM卡路由模式：
    //0：none
    //1：cloudsim
    //2：pcloudsim
    //3：esim
    //4：psim
    //5：localsim
    //得关联一个sim路由状态的枚举类型 待定
    val simRoute: Int?,
    val simInfo: String?,
    //云卡iccid：绑定激活码返回（IB08）
    val esimIccid: String?,
    //网络唯一标识，用于定位网络问题=IMSI
    val relationId: String?,
    //当前传值小于0：  -1000：网络未开启；-1001：ping检测失败；其他同约定错误码
    //不小于0：约定错误码
    val cloudSimErrorCode: Int?,
    //错误信息：ping错误时将ping结果返回给error_msg
    val cloudSimErrorMsg: String?
)
