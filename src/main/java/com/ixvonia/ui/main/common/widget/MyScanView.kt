/*
 * Inflates the QR scan layout into itself on construction and keeps the MyRayView found under
 * R.id.ray. onStartScan and onStopScan post setAnimate on that view's ScanBoxView through
 * ViewUtils.runOnUiThread. getScanBoxView hands out the same box. All three do nothing or return
 * null when there is no ray view or no box.
 */
package com.ixvonia.ui.main.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.ixvonia.sdk.utils.ViewUtils
import com.ixvonia.ui.common.R

class MyScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs),
    View.OnClickListener {
    private var rayView: MyRayView? = null
    private fun inflate(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_qr_scan, this, true)
        rayView = findViewById(R.id.ray)
    }

    fun onStartScan() {
        ViewUtils.runOnUiThread {
            if (rayView != null && rayView!!.mScanBoxView != null) {
                rayView!!.mScanBoxView!!.setAnimate(true)
            }
        }
    }

    fun onStopScan() {
        ViewUtils.runOnUiThread {
            if (rayView != null && rayView!!.mScanBoxView != null) {
                rayView!!.mScanBoxView!!.setAnimate(false)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {}
        // Only reports the click to the analytics helper; no view id is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    fun getScanBoxView(): ScanBoxView? {
        return if (rayView != null) {
            rayView!!.mScanBoxView
        } else {
            null
        }
    }

    companion object {
        private const val TAG = "MyScanView"
    }

    /**
     * Runs after the rayView initializer because it is declared later; if it came before that
     * declaration, the = null initializer would wipe the view found by inflate.
     */
    init {
        inflate(context)
    }
}
