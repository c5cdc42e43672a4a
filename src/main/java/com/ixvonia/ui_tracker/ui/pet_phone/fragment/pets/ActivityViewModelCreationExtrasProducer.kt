package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The producer may be null to skip custom extras; the fallback needs an attached fragment, since
 * requireActivity throws otherwise.
 */
class ActivityViewModelCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val thisActivityViewModels: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's extras when no producer is given or it yields null
        return extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
