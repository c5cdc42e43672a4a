/*
 * Returns the host activity's view-model store; requireActivity throws if the fragment is not
 * attached when invoked.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
