/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function rather
 * than the wrapper.
 */
package com.ixvonia.ui.personal.device.base.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        // A new wrapper around the same lambda compares equal to a registered one.
        return other is Observer<*> && other is FunctionAdapter && other.functionDelegate == functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
