package com.ixvonia.sdk.db.data.vpn

import com.ixvonia.sdk.client.bss.entity.GoodAttrs

/**
 * Only effectiveTime is mutable, and as a constructor property it feeds the generated equals and
 * hashCode, so changing it on an instance used as a hash key breaks lookup.
 */
data class UserVPNBean(
        val imei: String,//IMEI
        val relationId: String,
        val customerId: String?,//	商户ID
        val customerName: String?,//	商户名称
        val goodsId: String?,//	商品ID
        val goodsName: String?,//	商品名称
        val goodsCode: String?,//	商品编号
        val status: String?,//	状态
        val createTime: Long?,//	创建时间
        val mccFlag: String?,//	商品mcc标志
        val mccList: List<String>?,//	商品mcc列表
        val iso2List: List<String>?,//	商品iso2国家代码列表
        var effectiveTime: Long?,//	生效时间
        val expiryTime: Long?,//	失效时间
        val period: Int?,//	有效期
        val periodUnit: String?,//	有效单元
        val goodsType: String?,//	商品类型
        val categoryCode: String?,// 商品二级分类
        val orderId: String?,//  订单ID
        val terminalType: String?,// 设备类型
        val cancelFlag: Boolean?,// 商品是否可以取消的标志
        val activeDeadline:Int?,// 激活期限
        val customerType:String?,// 客户类型
        val goodAttrs : GoodAttrs?//商品属性
)
