/*
 * Forwards each call to the wrapped owner producer and returns its result unchanged, adding no
 * caching.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
     return this.ownerProducer.invoke()

    }

}
