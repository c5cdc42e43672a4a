/*
 * Wraps a lambda as a LiveData Observer and forwards every value to it. Equality and hashing go
 * through the wrapped lambda, so two adapters around the same lambda compare equal and share a
 * hash code. Equality only holds against an object that is both an Observer and a FunctionAdapter.
 */
package com.ixvonia.ui_tracker.ui.common.activity.music.list

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t) // invoke the observer lambda whenever the LiveData value changes
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
