/*
 * Returns the hosting activity's ViewModelStore on each call.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val thisActivityViewModels: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws when the fragment is not attached to an activity.
        return thisActivityViewModels.requireActivity().viewModelStore
    }

}
