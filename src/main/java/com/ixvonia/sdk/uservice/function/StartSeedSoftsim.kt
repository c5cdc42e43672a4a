/*
 * A FunctionInfo whose doFunction hands the start call to the UServiceManager singleton. Every
 * instance equals every other, and all share one hash code.
 */
package com.ixvonia.sdk.uservice.function

import com.ixvonia.sdk.uservice.UServiceManager

class StartSeedSoftsim : FunctionInfo {
    override fun doFunction(): Boolean = UServiceManager.getInstance().doStartSeedSoftsim()

    override fun equals(other: Any?): Boolean {
        return if (other is StartSeedSoftsim) {
            true
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
