/*
 * Supplies the activity's default ViewModel factory as a function value, reading it from the
 * activity on each call.
 */
package com.ixvonia.ui.personal.card.allpacket

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AllPacketActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
