/*
 * Mutable data record whose maxFlowInCurrentMonth and itemType default to 0.0 and 0 when omitted.
 */
package com.ixvonia.sdk.client.bss.entity.response

data class FlowDetailDayEntity(
        var dayFlowSize : Double?,
        var dayTime : String?,
        var maxFlowInCurrentMonth : Double? = 0.0,
        var itemType : Int = 0
)
