/*
 * Holds one package row's texts, in-use flag and data-line visibility for PkgItemAdapter.
 */
package com.ixvonia.ui.personal.adapter

data class PgkItemData(
    val name:String,
    val leftData: String? = null,
    val leftTime: String? = null,
    val inUse:Boolean,
    val isShowFlowSize:Boolean? = true
)
