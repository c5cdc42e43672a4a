/*
 * Result of a benefit claim: either Success, or Failure carrying a reason message.
 */
package com.ixvonia.ui.personal.card.benefit.bean

sealed class ReceiveResult {
    object Success : ReceiveResult()
    data class Failure(val reason: String) : ReceiveResult()
}
