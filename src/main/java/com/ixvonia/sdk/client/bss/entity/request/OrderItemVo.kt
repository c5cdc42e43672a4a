/*
 * Describes one order item: goods id, quantity, validity window, optional mcc list, flow size and
 * extended properties, all held as immutable values.
 */
package com.ixvonia.sdk.client.bss.entity.request

data class OrderItemVo constructor(
    /** 商品id */
    val goodsId:String,

    /** 购买数量 */
    val quanity:Int,

    /** 生效日期 */
    val effectiveTime:Long,

    /** 失效日期 */
    val expireTime:Long,

    /** mccList */
    val mccList:List<String>?,
    val flowSize:Long?,
    /** 扩展参数 */
    val extendedPropertiesMap:Map<String, Any>?=null
){
    /**
     * Keys used in extendedPropertiesMap.
     */
    companion object {
        const val EXTEND_KEY_AIRCRAFT_MODEL = "aircraftType" //机型
        const val EXTEND_KEY_AIRLINE = "airline" //航司
        const val EXTEND_KEY_FLIGHT_NO = "flightNo" //航班号
    }
}
