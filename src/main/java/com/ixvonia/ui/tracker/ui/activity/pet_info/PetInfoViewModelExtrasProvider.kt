/*
 * Supplies ViewModel creation extras. It returns the producer's result when a producer is set, and
 * the activity's default extras otherwise.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PetInfoViewModelExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
