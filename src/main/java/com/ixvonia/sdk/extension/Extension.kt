package com.ixvonia.sdk.extension

import com.ixvonia.sdk.common.extension.keepBalanceTwoPosition as balanceTwoPosition
import com.ixvonia.sdk.common.extension.keepBalanceTwoPositionAuto as balanceTwoPositionAuto
import com.ixvonia.sdk.common.extension.keepTwoPosition as twoPosition
import com.ixvonia.sdk.common.extension.keepTwoPositionAuto as twoPositionAuto

/*
 * The money formats of com.ixvonia.sdk.common.extension, called with the amount as argument.
 */

/** Rounded half up to two places, in the money format. */
fun keepTwoPosition(value: Double): String = value.twoPosition()

/** Rounded half up to two places, in the automatic money format. */
fun keepTwoPositionAuto(value: Double): String = value.twoPositionAuto()

/** Cut down (floor) to two places, in the money format. */
fun keepBalanceTwoPosition(value: Double): String = value.balanceTwoPosition()

/** Cut down (floor) to two places, in the automatic money format. */
fun keepBalanceTwoPositionAuto(value: Double): String = value.balanceTwoPositionAuto()
