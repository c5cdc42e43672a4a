/*
 * Returns the host activity's default ViewModel factory on each call; calling it while the
 * fragment has no activity throws IllegalStateException.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
