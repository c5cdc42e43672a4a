/*
 * Base class for SDK setup: chained putConfig calls fill an ArrayMap, init stores the application
 * context in Common, and subclasses implement buildConfig.
 */
package com.ixvonia.sdk

import android.content.Context
import android.util.ArrayMap
import com.ixvonia.sdk.common.Common

abstract class BaseLansaTra {

    val configs = ArrayMap<String, Any>()

    fun putConfig(key: String, value: Any?): BaseLansaTra {
        // A null value is skipped, so any earlier value for that key stays.
        if (value != null) {
            configs[key] = value
        }
        return this
    }

    fun init(context: Context?) {
        setContext(context)
    }

    /**
     * 配置
     */
    abstract fun buildConfig()

    /**
     * context
     */
    fun setContext(context: Context?) {
        Common.setContext(context?.applicationContext)
    }
}
