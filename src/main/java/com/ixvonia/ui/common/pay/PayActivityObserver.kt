/*
 * Wraps a lambda as a LiveData Observer that passes each changed value straight to it. Equality
 * and hash code come from the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package com.ixvonia.ui.common.pay

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PayActivityObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter{

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = functionDelegate
        // Any Observer that also exposes a function delegate can match, not only this class.
        return if (other is Observer<*> && other is FunctionAdapter) {
            thisFunction == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
