/*
 * Source-retained annotation grouping two int constants, DOG 0 and CAT 1, for pet-type values.
 */
package com.ixvonia.ui_tracker.ui.common.fragment.training.list

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class TrainingPetType {
    companion object {
        const val DOG = 0
        const val CAT = 1
    }
}
