/*
 * Wraps a Kotlin function as an Observer that passes each changed value straight to it; equality
 * and hash codes follow the wrapped function.
 */
package com.ixvonia.ui_tracker.ui.pet_phone.fragment.pets

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverSamAdapter(private val function: (Any?) -> Unit): Observer<Any?>,
    FunctionAdapter {
    /**
     * Exposes the wrapped function so equals can compare delegates.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
