/*
 * Integer codes, 1 to 4, for the source of a SIM card's order.
 */
package com.ixvonia.ui.common.view.device_card.bean

object SimOrderType {

    const val ORDER_TYPE_MMS = 1        //旅行卡
    const val ORDER_TYPE_THIRD = 2      //第三方
    const val ORDER_TYPE_NOT_ACTIVATE = 3 //省省卡
    const val ORDER_TYPE_UNKNOWN = 4    //来源不明

}
