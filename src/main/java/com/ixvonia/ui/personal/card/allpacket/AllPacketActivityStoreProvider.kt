/*
 * Returns the activity's own ViewModelStore on each call, so ViewModels resolved through it are
 * scoped to that activity.
 */
package com.ixvonia.ui.personal.card.allpacket

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AllPacketActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
