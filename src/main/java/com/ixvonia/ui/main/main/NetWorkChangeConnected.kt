/*
 * Passes true, the view model's mEid and the SIM flag to netWorkChange.
 */
package com.ixvonia.ui.main.main

internal class NetWorkChangeConnected(private val fragment: NewMainFragment, private val hasSimCard: Boolean) {
    operator fun invoke() {
        fragment.netWorkChange(true, fragment.mViewModel.mEid, hasSimCard)
    }
}
