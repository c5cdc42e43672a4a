/*
 * Calls the fragment's netWorkChange with true, null and false.
 */
package com.ixvonia.ui.main.main

internal class NetWorkChangeNoSim(private val fragment: NewMainFragment) {
    operator fun invoke() {
        fragment.netWorkChange(true, null, false)
    }
}
