package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.Observer

/**
 * An observer for function passed into it.
 * */
internal class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?> {
    /**
     * Every change, including null, goes to the function unchanged.
     */
    override fun onChanged(t: Any?) {
        function(t)
    }
}
