package com.ixvonia.sdk.client.bss.entity.response

/**
 * The choices of a DIY package: the flow sizes on offer and the begin/end times (in period
 * units) its validity may take.
 */
data class DiyPackageVo(
    var flowSizeList: List<Long>? = null,
    var begTimeList: List<Int>? = null,
    var endTimeList: List<Int>? = null
)
