/*
 * Clickable span that routes to the privacy agreement screen with pageType 3, then records the
 * click with Sensors Data. Its styling matches the eSIM reminder span: skin accent color and no
 * underline.
 */
package com.ixvonia.ui.common.pay

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.ixvonia.ui.common.MyApplication
import com.ixvonia.ui.common.skin.SkinManager
import com.lanrotor.lansatra.R

class LxcxAgreementSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        TheRouter.build(MyApplication.instance.routeManager.privacyAgreementActivity).withInt("pageType", 3)
            .navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color is looked up on every draw, so it follows the current skin.
        ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
        ds.isUnderlineText = false
    }
}
