/*
 * Returns the activity's ViewModelStore on each call, so view models kept in it share the
 * activity's scope.
 */
package com.ixvonia.ui.personal.packet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
      return activity.viewModelStore
  }
}
