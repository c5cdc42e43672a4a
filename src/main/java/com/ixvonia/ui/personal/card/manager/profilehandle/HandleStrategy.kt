/*
 * Declares the single entry point that each profile-handling strategy implements on the shared
 * HandleData.
 */
package com.ixvonia.ui.personal.card.manager.profilehandle

interface HandleStrategy {
    fun execute(data: HandleData)
}
