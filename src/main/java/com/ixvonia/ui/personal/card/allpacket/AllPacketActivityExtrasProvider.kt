/*
 * Returns the caller's extras producer result when a producer was given, otherwise the activity's
 * default ViewModel creation extras.
 */
package com.ixvonia.ui.personal.card.allpacket

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AllPacketActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
