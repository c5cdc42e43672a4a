/*
 * Returns, on every call, the same fragment it was constructed with.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.fragment.app.Fragment

class ViewModelOwnerProducer(private val thisViewModels: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }

}
