package com.ixvonia.sdk.client.bss.entity.response

/**
 * The goods currently in use. Every field is nullable, so a record may come through only partly
 * filled.
 */
data class UsingGoods(
        val useCode: String?,    //使用订单
        val goodsCode: String?,  //商品编码
        val surplusFlowbyte: Double?,  //剩余流量字节数
        val goodsName: String?,  //商品名称
        val status: String?,     //状态
        val mccList: List<String>?,
        val iso2List: List<String>?,
        val mccFlag: String?,
        val createTime: Long?,   //创建时间
        val effectiveTime: Long?,   //生效时间
        val expiryTime: Long?,   //到期时间
        val categoryCode: String?,   //商品类型
        val goodsType: String?,
        val attrMap: Attr?,
        val balance: Double?,   //余额
        val price: Double?,   //价格
        val currencyType: String?,
        val accumulatedFlowList: List<AccumulatedFlow>?,
        val terminalType: String?,
        val accumulatedUseTime: Long?,
        val remainder: Long?,
        val emergencyFlag: Boolean?
)
