/*
 * Pairs an integer guest view type with an optional untyped payload.
 */
package com.ixvonia.ui.main.main.guest.bean

data class MainGuestBean(
    val mainGuestType: Int,
    val data: Any?=null
)
