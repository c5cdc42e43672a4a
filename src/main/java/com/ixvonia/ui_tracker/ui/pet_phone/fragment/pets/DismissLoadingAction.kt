/*
 * Callable that forwards each invocation to the fragment's dismissLoading method.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

internal class DismissLoadingAction(
    private val fragment: TrackerInfoFragment) : () -> Unit {
    override fun invoke() {
        (fragment).dismissLoading()
    }

}
