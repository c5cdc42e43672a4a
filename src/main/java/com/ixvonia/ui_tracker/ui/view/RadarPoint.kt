/*
 * Immutable value holding screen coordinates, a pet search entry, its bitmap, a display name and a
 * bounding Rect.
 */
package com.ixvonia.ui_tracker.ui.view

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixvonia.sdk.tracker.repository.client.device.entity.PetSearchPetInfo

data class RadarPoint(
    val x: Float,
    val y: Float,
    val item: PetSearchPetInfo,
    val bitmap: Bitmap,
    val name: String,
    val pointRect: Rect
)
