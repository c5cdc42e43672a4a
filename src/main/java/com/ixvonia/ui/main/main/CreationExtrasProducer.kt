/*
 * Supplies view-model creation extras: the given producer's result if there is one, otherwise the
 * owner's default extras, otherwise CreationExtras.Empty.
 */
package com.ixvonia.ui.main.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () ->
    CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when no extras producer was given.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
