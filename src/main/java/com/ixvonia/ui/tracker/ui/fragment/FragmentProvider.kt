/*
 * Function object that always returns the fragment it was constructed with, for use as a producer
 * lambda.
 */
package com.ixvonia.ui.tracker.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke() = thisViewModels
}
