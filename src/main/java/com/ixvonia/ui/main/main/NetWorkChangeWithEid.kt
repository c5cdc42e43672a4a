/*
 * Calls the fragment's netWorkChange with false, the view model's mEid and the SIM flag.
 */
package com.ixvonia.ui.main.main

internal class NetWorkChangeWithEid(private val fragment: NewMainFragment, private val hasSimCard: Boolean) {
    operator fun invoke() {
        fragment.netWorkChange(false, fragment.mViewModel.mEid, hasSimCard)
    }
}
