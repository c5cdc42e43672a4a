/*
 * Supplies the activity's default ViewModel factory, read from the activity on each invocation.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PetInfoViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
