/*
 * Returns the view-model store of the lazily resolved owner, resolving that owner on first access.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwnerDelegate(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
