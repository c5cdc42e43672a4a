/*
 * Returns the ViewModelStore of the lazily resolved owner.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwnerProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The first call resolves the lazy owner; later calls reuse it.
        return ((ownerDelegate.value) as (ViewModelStoreOwner)).viewModelStore

    }

}
