package com.ixvonia.ui.common.base.statistics

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import org.json.JSONObject

class StatisticsManagerImpl : BaseStatisticsManagerImpl() {

    /** Collects the properties of one event and sends it with [track]. */
    inner class Builder(private val eventName: String) {
        private val properties = JSONObject()

        fun addProp(key: String, value: Any?): Builder {
            properties.put(key, value ?: JSONObject.NULL)
            return this
        }

        fun track() {
            this@StatisticsManagerImpl.track(eventName, properties)
        }
    }

    /**
     * Builds a view exposure. [areaRate] is the visible part of the view (0 = any pixel),
     * [stayDuration] the seconds it has to stay visible, [repeated] whether each re-appearance
     * counts. Only items that carry the server's sensors properties ([hasSensorsMap]) are reported.
     */
    class ExposureBuilder(
        private val areaRate: Float = 0f,
        private val stayDuration: Double = 0.0,
        private val repeated: Boolean = false,
        private val hasSensorsMap: Boolean = false
    ) {
        private val properties = JSONObject()

        fun addProp(key: String, value: Any?): ExposureBuilder {
            properties.put(key, value ?: JSONObject.NULL)
            return this
        }

        fun addExposureView(view: View, eventName: String, exposureKey: String) {
            if (!hasSensorsMap) return
            val config = SAExposureConfig(areaRate, stayDuration, repeated)
            SensorsDataAPI.sharedInstance().addExposureView(view, SAExposureData(eventName, properties, exposureKey, config))
        }
    }
}
