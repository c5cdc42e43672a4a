/*
 * Hands back the activity's default ViewModel factory on each call, so the factory is fetched
 * lazily.
 */
package com.ixvonia.ui.personal.packet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
      return activity.defaultViewModelProviderFactory
  }
}
