/*
 * One benefit row: title, display date range, claimed flag, id, and the code used to claim it.
 */
package com.ixvonia.ui.personal.card.benefit.bean

data class SimBenefitBean(
    val title: String?,
    val date: String,
    var isReceive: Boolean,
    val id: Long?,
    val code: String?
)
