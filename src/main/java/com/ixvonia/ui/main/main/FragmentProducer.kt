/*
 * Returns the same Fragment it was given, on every call.
 */
package com.ixvonia.ui.main.main

import androidx.fragment.app.Fragment

class FragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
