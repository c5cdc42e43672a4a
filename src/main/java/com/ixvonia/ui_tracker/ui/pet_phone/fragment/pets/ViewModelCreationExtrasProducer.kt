/*
 * Resolves CreationExtras for a ViewModel, touching the lazy owner only when the producer is
 * absent or returns null.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    /**
     * An owner that does not implement HasDefaultViewModelProviderFactory makes the as? cast yield
     * null, giving Empty.
     */
    override fun invoke(): CreationExtras {
        // Producer first, then the owner's default extras, then empty extras
        return extrasProducer?.invoke()
            ?: ((ownerDelegate.value) as (ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
