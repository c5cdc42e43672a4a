/*
 * A FunctionInfo whose doFunction hands the stop call to the UServiceManager singleton. Every
 * instance equals every other, and all share one hash code.
 */
package com.ixvonia.sdk.uservice.function

import com.ixvonia.sdk.uservice.UServiceManager

class StopSeedSoftsim : FunctionInfo {
    override fun doFunction(): Boolean = UServiceManager.getInstance().doStopSeedSoftsim()

    override fun equals(other: Any?): Boolean {
        return if (other is StopSeedSoftsim) {
            true
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
