/*
 * Picks a ViewModel factory: the lazy owner's default factory when the owner provides one,
 * otherwise the given fragment's default factory.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val thisViewModels: Fragment,
                               private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // First call initializes the lazy owner; owners lacking HasDefaultViewModelProviderFactory
        // fall through to the fragment.
        return (((ownerDelegate
            .value) as (ViewModelStoreOwner)) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
