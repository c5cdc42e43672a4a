package com.ixvonia.ui.common.base

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvonia.ui.common.R

/**
 * Opened from the connection-exception tip bar of CommonActivity / QRScanCommonActivity: shows
 * the tip's text on a page of its own; Back closes it.
 */
class ExceptionTipActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            id = R.id.tv_content
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setText(R.string.ui_common_connect_exception_tip)
        })
    }
}
