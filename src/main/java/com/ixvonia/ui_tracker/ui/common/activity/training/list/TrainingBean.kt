/*
 * Holds a training entry's type and resource ids, plus a mutable, nullable state flag.
 */
package com.ixvonia.ui_tracker.ui.common.activity.training.list

data class TrainingBean(val trainingType: Int, val titleRes: Int, val backgroundRes: Int, var trainingState: Boolean? = null)
