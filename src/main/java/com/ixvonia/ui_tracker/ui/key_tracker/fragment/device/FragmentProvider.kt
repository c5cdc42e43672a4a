/*
 * Wraps a fragment as a no-argument function that returns that same instance on every call.
 */
package com.ixvonia.ui_tracker.ui.key_tracker.fragment.device

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
