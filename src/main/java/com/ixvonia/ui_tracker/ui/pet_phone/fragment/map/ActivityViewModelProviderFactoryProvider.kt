/*
 * Returns the host activity's default view-model factory on each invoke; requireActivity throws if
 * the fragment is detached at that moment.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
