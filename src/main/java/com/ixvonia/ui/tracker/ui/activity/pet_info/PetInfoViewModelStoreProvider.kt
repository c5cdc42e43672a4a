/*
 * Supplies the activity's ViewModelStore, read when invoked rather than when constructed.
 */
package com.ixvonia.ui.tracker.ui.activity.pet_info

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PetInfoViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
