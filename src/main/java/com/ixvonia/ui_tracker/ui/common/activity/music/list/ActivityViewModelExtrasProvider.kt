/*
 * Supplies ViewModel creation extras for a fragment: the given producer's result when there is
 * one, otherwise the host activity's default extras.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
