package com.ixvonia.ui.main.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a function; equality follows the wrapped function
internal class FunctionObserver(private val function: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Any two wrappers of the same function are equal, so a fresh wrapper still matches a
        // registered one.
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashing the delegate keeps this consistent with equals.
     */
    override fun hashCode() : Int = getFunctionDelegate().hashCode()

    override fun onChanged(it: Any?) {
        function.invoke(it)
    }

}
