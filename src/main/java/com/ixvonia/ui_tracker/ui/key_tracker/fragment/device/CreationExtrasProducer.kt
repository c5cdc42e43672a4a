/*
 * Supplies CreationExtras for a view model, trying the caller's producer, then the owner's
 * defaults, then CreationExtras.Empty.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // ownerDelegate.value is read only when no producer is given or it returns null, so
        // otherwise the owner stays unresolved.
        return extrasProducer?.invoke() ?: run {
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
