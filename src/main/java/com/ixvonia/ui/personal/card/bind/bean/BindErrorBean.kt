/*
 * Error code plus whether the server, rather than checkSim, produced it.
 */
package com.ixvonia.ui.personal.card.bind.bean

data class BindErrorBean(val code: String, val isServerError: Boolean)
