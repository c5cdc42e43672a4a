/*
 * Adapts a plain lambda to a LiveData Observer, passing each changed value through as it is.
 */
package com.ixvonia.ui.personal.packet

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
  override fun onChanged(value: Any?) {
      function(value)
  }
}
