/*
 * A clickable text span for policy links that draws its text in the accent color. On click, it
 * routes to the privacy agreement screen, choosing which page is shown through a pageType extra
 * taken from the span's type.
 */
package com.ixvonia.ui.common.base.span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.log.ULog
import com.ixvonia.ui.common.R
import com.ixvonia.ui.common.base.BaseApplication
import com.ixvonia.ui.common.constants.AppConstants

class PolicyClickableSpan(private val type: Int, private val context: Context?) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the link styling; the color is then replaced by the accent color when a context is available.
        super.updateDrawState(ds)
        context?.let { ds.color = ContextCompat.getColor(it, R.color.colorAccent) }
    }

    /**
     * Navigation and logging happen only when a context was supplied, but the analytics click
     * tracking at the end runs for every click.
     */
    override fun onClick(widget: View) {
        if (context != null) {
            // AGREE opens pageType 0 and POLICY opens pageType 1 on the same routed activity, and
            // any other type opens nothing.
            if (type == AppConstants.PolicyType.AGREE) {
                TheRouter.build(BaseApplication.getInstance().routeManager.privacyAgreementActivity)
                    .withInt("pageType", 0)
                    .navigation()
            } else if (type == AppConstants.PolicyType.POLICY) {
                TheRouter.build(BaseApplication.getInstance().routeManager.privacyAgreementActivity)
                    .withInt("pageType", 1)
                    .navigation()
            } else if (type == AppConstants.PolicyType.CANCELLATION) {
                // no page is opened for this type
            }
            ULog.d("onClick type := $type ")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
