/*
 * Groups the nullable project info and USim info into one SDK configuration.
 */
package com.ixvonia.sdk.usim.core.config

data class USdkConfig(
    /**
     * 企业信息
     */
    val project_info: ProjectInfo?,
    /**
     * USim 信息
     */
    val usim_info: UsimInfo?
)
