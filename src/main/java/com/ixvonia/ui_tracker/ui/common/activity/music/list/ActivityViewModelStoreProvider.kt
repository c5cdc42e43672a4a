/*
 * Resolves the host activity's ViewModelStore on each call, so the resulting ViewModels are shared
 * at activity scope.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
