/*
 * String labels for SIM registration radio modes: 5G, 4G+ and 4G.
 */
package com.ixvonia.ui.personal.device.base.detail.type

object SimRegRat {
     const val RAT_5G = "5G"

     const val RAT_4G_PLUS = "4G+"

     const val RAT_4G = "4G"
}
