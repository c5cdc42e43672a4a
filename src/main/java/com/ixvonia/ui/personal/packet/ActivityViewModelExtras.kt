/*
 * Supplies ViewModel creation extras, using the given producer's result when a producer exists and
 * otherwise the activity's default extras.
 */
package com.ixvonia.ui.personal.packet

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
      return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
