/*
 * Callable that forwards each invocation to the fragment's showLoading method.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

internal class ShowLoadingAction(
    private val fragment: TrackerInfoFragment) : () -> Unit {
    override fun invoke() {
        (fragment).showLoading()
    }

}
