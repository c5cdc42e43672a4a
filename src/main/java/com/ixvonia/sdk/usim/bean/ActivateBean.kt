/*
 * Groups an ICCID, a typed message and device details into one immutable value.
 */
package com.ixvonia.sdk.usim.bean

/**
 * The last four fields default to null and may be omitted.
 */
data class ActivateBean(
    val iccid: String,
    val relationId: String?,
    val msgType: Int,
    val message: String,
    val osVersion: String,
    val deviceModel: String?,
    val deviceType: Int? = null,
    val useCloudSim: Int? = null,
    val improveNetExperienceCauseCode: String? = null, // 改善网络体验 cause code
    val improveNetExperienceCauseDesc: String? = null,     // 改善网络体验自定义原因描述
)
