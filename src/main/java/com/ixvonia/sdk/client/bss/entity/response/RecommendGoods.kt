package com.ixvonia.sdk.client.bss.entity.response

/**
 * @property currencyType CNY :RMB美金
 * @property goodsType 1 加油包,2 月月游，3 日日游/周周游，4 随时游
 * @property goodsPrice 单位为元
 * @property period 随时游周期长度
 * @property periodUnit SECOND,MINTUE,HOUR,DAY
 * @property terminalType 终端类型,1:esim,2:sim
 * @property categoryCode 套餐列表页，recommend/region/special/other
 * @property promotionFlag true-该商品在促销活动中
 * @property cancelFlag true-该商品具备退订功能
 * @property discountPrice 优惠价格，单位为分
 * @property payAgreeFlag 用于标识是否由信用支付，值为1标识可以进行月月游商品信用支付
 */
data class RecommendGoods(
    val goodsId : String?,
    val goodsCode : String?,
    val goodsName : String?,
    val goodsPrice : Double?,
    val mccList : List<String>?,
    val iso2List : List<String>?,
    val mccFlag : String?,
    val createTime : Long?,
    val flowByte : Double?,
    val period : String?,
    val periodUnit : String?,
    val goodsType : String?,
    val currencyType : String?,
    val categoryCode : String?,
    val terminalType : String?,
    val attrMap : Attr?,
    val promotionFlag : Boolean ?,
    val promotionActivityCode : String?,
    val cancelFlag : Boolean?,
    val discountPrice : Double?,
    val payAgreeFlag : String?,
    val deductionInfo : Deduction?,
    val cornerMark : Map<String,String>?,
    val actTags : Map<String,String>?,
    val vipAct : String?,
    val billingInfos : List<BillingInfos>?,
    val iconInfos : List<IconInfos>?
)
