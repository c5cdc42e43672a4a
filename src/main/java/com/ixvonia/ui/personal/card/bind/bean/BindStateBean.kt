/*
 * Bind state with optional error details, which are null on progress states.
 */
package com.ixvonia.ui.personal.card.bind.bean

data class BindStateBean (val bindState: BindState, val bindError: BindErrorBean? = null)
