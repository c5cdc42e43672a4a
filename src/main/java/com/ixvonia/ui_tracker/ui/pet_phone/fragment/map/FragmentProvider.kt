/*
 * Function object that always returns the fragment it was built with.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
