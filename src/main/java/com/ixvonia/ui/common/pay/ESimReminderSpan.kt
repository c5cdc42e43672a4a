/*
 * Clickable span that routes to the common web page with url_type 15, then records the click with
 * Sensors Data. Its text uses the skin accent color, not underlined.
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

class ESimReminderSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        TheRouter.build(MyApplication.instance.routeManager.getCommonWebActivity()).withInt("url_type", 15)
            .navigation()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first, so the two lines below override its color
        // and underline.
        super.updateDrawState(ds)
        ds.color = SkinManager.getInstance().getColor(R.color.colorAccent)
        ds.isUnderlineText = false
    }
}
