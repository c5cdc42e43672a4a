/*
 * Makes the same netWorkChange(true, null, false) call as NetWorkChangeNoSim.
 */
package com.ixvonia.ui.main.main

internal class OnResumeNetWorkChange(private val fragment: NewMainFragment) {
    operator fun invoke() {
        fragment.netWorkChange(true, null, false)
    }
}
