/*
 * Exposes the scan box's tip text to accessibility services as one virtual view with id 1. A touch
 * maps to that view only inside the rectangle from getTipTextRect. The view is listed only while
 * mTipText is non-empty. Its node copies the text into both text and content description and uses
 * the tip rectangle as bounds. Every action on it is reported as not handled.
 */
package com.ixvonia.ui.main.common.widget

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper

class ScanBoxViewTipTextAccessHelper(
    private val scanBoxView: ScanBoxView
) : ExploreByTouchHelper(scanBoxView) {

    private val TIP_VIRTUAL_ID = 1

    override fun getVirtualViewAt(x: Float, y: Float): Int {
        val tipRect = scanBoxView.getTipTextRect()
        // A point such as (10.7, 5.2) is truncated to (10, 5) before the containment check.
        return if (tipRect != null && tipRect.contains(x.toInt(), y.toInt())) {
            TIP_VIRTUAL_ID
        } else {
            View.NO_ID
        }
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        val text = scanBoxView.mTipText
        if (!text.isNullOrEmpty()) {
            virtualViewIds.add(TIP_VIRTUAL_ID)
        }
    }

    override fun onPopulateNodeForVirtualView(
        virtualViewId: Int,
        node: AccessibilityNodeInfoCompat
    ) {
        // A null tip text is shown as an empty string rather than left unset.
        val text = scanBoxView.mTipText ?: ""
        node.text = text
        node.contentDescription = text

        node.isVisibleToUser = true

        val rect = scanBoxView.getTipTextRect()

        // Fall back to the whole view when the tip text has no bounds yet
        val bounds = rect ?: Rect(0, 0, scanBoxView.width, scanBoxView.height)
        node.setBoundsInParent(bounds)
    }

    override fun onPerformActionForVirtualView(
        virtualViewId: Int,
        action: Int,
        arguments: Bundle?
    ): Boolean {
        return false
    }
}
