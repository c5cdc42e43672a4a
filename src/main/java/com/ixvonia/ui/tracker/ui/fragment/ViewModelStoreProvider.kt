/*
 * Produces a ViewModelStore by calling the owner producer each time it is invoked, so the owner is
 * resolved when the store is used rather than at construction.
 */
package com.ixvonia.ui.tracker.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke() = ownerProducer().viewModelStore
}
