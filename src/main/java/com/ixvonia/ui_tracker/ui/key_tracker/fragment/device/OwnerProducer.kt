/*
 * Exposes an owner-producing function as a () -> ViewModelStoreOwner, rerunning the function on
 * each call.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
