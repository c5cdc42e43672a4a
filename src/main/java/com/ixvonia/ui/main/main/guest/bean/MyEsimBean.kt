/*
 * Data class wrapping a single non-null string value.
 */
package com.ixvonia.ui.main.main.guest.bean

data class MyEsimBean (
    val xxx : String
)
