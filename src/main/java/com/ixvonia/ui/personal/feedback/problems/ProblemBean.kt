package com.ixvonia.ui.personal.feedback.problems

/**
 * One feedback problem type in the list and whether it is the chosen one.
 */
data class ProblemBean(
    val problem: String,
    var selected: Boolean = false
)
