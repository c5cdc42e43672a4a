/*
 * Casts the wrapped producer's result to ViewModelStoreOwner; a null or non-owner result throws.
 */
package com.ixvonia.ui.main.main

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
