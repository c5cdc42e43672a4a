/*
 * Wraps a lambda as a LiveData Observer that forwards every changed value.
 */
package com.ixvonia.ui.personal.device.base.detail

import androidx.lifecycle.Observer

internal class FunctionObserver(private val function: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
