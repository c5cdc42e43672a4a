/*
 * Adapts a plain function to a LiveData Observer, passing each changed value straight through.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.map

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        function.invoke(any)
    }
}
