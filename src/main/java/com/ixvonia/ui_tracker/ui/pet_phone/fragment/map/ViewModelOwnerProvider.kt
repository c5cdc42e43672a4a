/*
 * Wraps an owner-producing function as a function object, calling it anew on every invoke without
 * caching.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
