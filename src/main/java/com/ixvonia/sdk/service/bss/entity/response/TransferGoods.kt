package com.ixvonia.sdk.service.bss.entity.response

import com.ixvonia.sdk.client.bss.entity.response.Attr

/**
 * Every field is nullable, so any value may be absent from a response. Callers must null-check
 * each field, including the list and map fields, before using it.
 */
data class TransferGoods(
        val goodsId: String?,
        val goodsCode: String?,
        val goodsName: String?,
        val goodsPrice: Double?,//交易价格
        val mccList: List<String>?,
        val iso2List: List<String>?,
        val mccFlag: String?,
        val createTime: Long?,//1515167197957,
        val flowByte: Double?,//交易流量
        val period: String?,//32,
        val periodUnit: String?,//D,
        val goodsType: String?,//BDP,
        val currencyType: String?,//CNY,
        val categoryCode: String?,//"G129702",  【指标分层】 【流量类型】 【G10003003】 客户等级 【G10002007】流量 【G129701】 流量类型 【G10003001】 【G10002006】话音  【G129702】传输类型 【G10003002】
        val terminalType: String?,// ALL,
        val attrMap: Attr?,
        val promotionFlag: Boolean?,//：true  促销商品标识
        val promotionActivityCode: String?,//：null,
        val cancelFlag: Boolean?,//：true
        val discountPrice: Double?,//：0,
        val cornerMark: Map<String,String>?, //角标定义  1新品 2热卖 3特惠  4无角标
        val activeDeadline: Int?, //激活期限 如1,
        val quality: Int? //库存
)
