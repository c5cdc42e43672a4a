/*
 * Hosts a ScanBoxView built in the constructor and exposes switches on it: showing or hiding the
 * box, and toggling its isBarcode flag between barcode and QR styles.
 */
package com.ixvonia.ui.main.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class MyRayView : RelativeLayout {
    var mScanBoxView: ScanBoxView? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mScanBoxView = ScanBoxView(context)
        // The box is initialised with this view and the same attrs before it is added, and its
        // layout params are also built from attrs.
        mScanBoxView!!.init(this, attrs)
        addView(mScanBoxView, LayoutParams(context, attrs))
    }

    fun onScanBoxRectChanged(rect: Rect?) {
    }

    /**
     * startAnimation and stopAnimation only switch the box between VISIBLE and GONE.
     */
    fun startAnimation() {
        if (mScanBoxView != null) {
            mScanBoxView!!.visibility = View.VISIBLE
        }
    }

    fun stopAnimation() {
        if (mScanBoxView != null) {
            mScanBoxView!!.visibility = View.GONE
        }
    }

    fun changeToScanBarcodeStyle() {
        if (mScanBoxView != null && mScanBoxView!!.isBarcode) {
            return
        }
        if (mScanBoxView != null) {
            mScanBoxView!!.isBarcode = true
        }
    }

    /**
     * Writes only when the box is currently in barcode style; otherwise it is left as is.
     */
    fun changeToScanQRCodeStyle() {
        if (mScanBoxView != null && mScanBoxView!!.isBarcode) {
            if (mScanBoxView != null) {
                mScanBoxView!!.isBarcode = false
            }
        }
    }

    fun getIsScanBarcodeStyle(): Boolean {
        return mScanBoxView!!.isBarcode
    }

    companion object {
        const val TAG = "NScanRayView"
    }
}
